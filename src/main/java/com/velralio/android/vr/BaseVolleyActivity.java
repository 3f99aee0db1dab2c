/*
 * Calls initContentView from onCreate and sends each request through a new request object that
 * reports back to this activity as its callback. requestHttp can first show a non-cancellable,
 * untitled dialog that holds a ProgressBar. The request carries the showDialog flag, so onTaskPost
 * and onTaskError dismiss the dialog only for requests that opened one. loadingDialog is the one
 * dialog they share, and dismissAllDialog both hides it and drops the reference.
 */
package com.velralio.android.vr;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.response.IResponse;

/**
 * Base of the plug-in's activities: builds the content view and sends requests, with a loading
 * dialog while a request that asks for one runs.
 */
public abstract class BaseVolleyActivity extends Activity implements View.OnClickListener,
        ElongRequest.Callback {
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so subclasses can set their views in initContentView.
        initContentView();
    }

    protected abstract void initContentView();

    /**
     * Empty by default, so subclasses override it only if they handle clicks.
     */
    @Override
    public void onClick(View v) {
    }

    public void requestHttp(Object request, IHusky husky,
            Class<? extends IResponse> responseClass, boolean showDialog) {
        if (showDialog) {
            // Dismissing any earlier dialog first keeps at most one loading dialog on screen.
            dismissAllDialog();
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(this));
            // Back cannot close it, so only a finished request or dismissAllDialog removes it.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
        new ElongRequest(showDialog).execute(request, husky, responseClass, this);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse response) {
        if (request.isShowDialog()) {
            dismissAllDialog();
        }
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error) {
        if (request.isShowDialog()) {
            dismissAllDialog();
        }
    }

    public void dismissAllDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a repeated call does nothing.
        loadingDialog = null;
    }
}
