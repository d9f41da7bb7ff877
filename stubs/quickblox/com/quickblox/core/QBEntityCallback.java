// Stand-in for QuickBlox's QBEntityCallback (com.quickblox.core): the answer of a QuickBlox request, given on the
// main thread.
package com.quickblox.core;

import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;

public interface QBEntityCallback<T> {

    void onSuccess(T result, Bundle params);

    void onError(QBResponseException e);
}
