/*
 * Activity that forwards each lifecycle callback, back press and activity result to
 * Yodo1SdkHelper. Its GameView runs queued events at once, so work meant for the GL thread is
 * visible to tests right after the callback that queued it.
 */
package com.drateno.example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.drateno.sdk.helper.Yodo1SdkHelper;

/**
 * The host's part, as the game's own Activity plays it: each callback goes to Yodo1SdkHelper, and
 * the GL view runs each queued event at once, as the render thread would.
 */
public class GameActivity extends Activity {
    public static class GameView extends GLSurfaceView {
        public GameView(Context context) {
            super(context);
        }

        @Override
        public void queueEvent(Runnable r) {
            // Runs on the caller's thread immediately. A queued nativePlayFyberAd is therefore
            // recorded before the listener event returns.
            r.run();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameView view = new GameView(this);
        setContentView(view);
        Yodo1SdkHelper.onCreate(this, savedInstanceState, view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Yodo1SdkHelper.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Yodo1SdkHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        // The helpers hear pause, stop and destroy before the framework's own handling. This is
        // the reverse of start and resume, where super runs first.
        Yodo1SdkHelper.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        Yodo1SdkHelper.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Yodo1SdkHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back action, which finishes the activity, runs only when no helper consumed
        // the press.
        if (!Yodo1SdkHelper.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the result goes to the helpers. Tests deliver video and sign-in
        // screen results to the helpers along this path.
        Yodo1SdkHelper.onActivityResult(this, requestCode, resultCode, data);
    }
}
