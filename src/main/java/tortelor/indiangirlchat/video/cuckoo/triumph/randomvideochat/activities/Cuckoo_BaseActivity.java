/*
 * Abstract base activity that gives each subclass its own QBResRequestExecutor and makes it name
 * the view that snackbars attach to.
 */
package tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.activities;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.utils.QBResRequestExecutor;

public abstract class Cuckoo_BaseActivity extends AppCompatActivity {

    protected QBResRequestExecutor requestExecutor = new QBResRequestExecutor();

    protected abstract View getSnackbarAnchorView();
}
