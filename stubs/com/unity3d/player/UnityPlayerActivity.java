// Stand-in for the game engine's launcher activity, which is not rebuilt: an empty Activity.
package com.unity3d.player;

import android.app.Activity;

/**
 * Unlike Unity's class, it creates no player view.
 */
public class UnityPlayerActivity extends Activity {
}
