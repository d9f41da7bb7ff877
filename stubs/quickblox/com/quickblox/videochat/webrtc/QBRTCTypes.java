// Stand-in for QuickBlox's QBRTCTypes (com.quickblox.videochat.webrtc): the kinds of call.
package com.quickblox.videochat.webrtc;

public class QBRTCTypes {

    public enum QBConferenceType {
        QB_CONFERENCE_TYPE_VIDEO,
        QB_CONFERENCE_TYPE_AUDIO
    }
}
