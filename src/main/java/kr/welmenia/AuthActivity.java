/*
 * Shows the activity_auth layout in full screen and handles clicks through its own onClick. A
 * click stores a true first-run flag in private preferences, returns RESULT_OK to the caller and
 * closes the screen. startMain instead opens ActMain without a transition animation and closes
 * this screen.
 */
package kr.welmenia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

public class AuthActivity extends FragmentActivity implements View.OnClickListener{



@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //풀스크린
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_auth);
}

    /**
     * Hides both the navigation and status bars while the stable and full-screen layout flags keep
     * content from shifting when the bars appear or disappear.
     */
    void hideSystemBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                |View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar

    }



private void startMain(){
    Intent intent = new Intent(this, ActMain.class);

    startActivity(intent);
    // Passing 0 for both animations makes the switch to ActMain instant, and finish removes this
    // screen from the back stack.
    overridePendingTransition(0, 0);
    finish();
}

@Override
protected void onResume(){
        super.onResume();
}

@Override
protected void onPause() {
        super.onPause();
}

@Override
public void onClick(View v) {
        //최초 설치이후 플래그처리
        SharedPreferences.Editor prefs = getSharedPreferences("FirstRunSctv", MODE_PRIVATE).edit();
        prefs.putBoolean(Const.KEY_FIRST_RUN_CHECK, true);
        prefs.apply();

        // Setting the result before finish lets an activity that launched this screen for a result
        // receive RESULT_OK.
        setResult(RESULT_OK);
        finish();

}
}
