package app.sample;

import android.content.Context;

import umcm.player.AbsStarterDelegate;

public interface PlayerConfig {
   String getTitle();

   String getAppId();

   int getVersion();

   Context getContext();

   String getUrl();

   int getCode();

   int getType();

   String getPath();

   String getKey();

   String getLabel();

   AbsStarterDelegate getStarterDelegate();
}
