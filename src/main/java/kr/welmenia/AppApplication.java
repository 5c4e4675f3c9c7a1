package kr.welmenia;

import android.app.Application;

public class AppApplication extends Application {
}
