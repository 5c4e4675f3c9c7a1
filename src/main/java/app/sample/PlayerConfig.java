/*
 * Declares getters only. Implementers supply the player with an Android Context, several string
 * and int values, and the AbsStarterDelegate.
 */
package app.sample;

import android.content.Context;

import umcm.player.AbsStarterDelegate;

public interface PlayerConfig {
   String getChatHost();

   String getAppId();

   int getVersion();

   Context getContext();

   String getContentId();

   int getCode();

   int getUserLevel();

   String getPath();

   String getToken();

   String getLabel();

   AbsStarterDelegate getStarterDelegate();
}
