// Stand-in for QuickBlox's QBRTCSessionConnectionCallbacks (com.quickblox.videochat.webrtc.callbacks): the media
// connection of one session with a user. No media flows here (no WebRTC, camera or microphone); the connection is
// made when the call is accepted.
package com.quickblox.videochat.webrtc.callbacks;

import com.quickblox.videochat.webrtc.QBRTCSession;

public interface QBRTCSessionConnectionCallbacks {

    void onConnectedToUser(QBRTCSession session, Integer userId);
}
