// Stand-in for the support library's activity, under the hidden name the app extends: no registry
// reached here serves it, so it is a plain android.app.Activity.
package android.support.v7.a;

import android.app.Activity;

public class m extends Activity {
}
