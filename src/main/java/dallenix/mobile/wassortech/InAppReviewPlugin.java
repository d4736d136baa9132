/*
 * Exposes a JavaScript-callable method, under the plugin name InAppReview, that shows the Google
 * Play in-app review flow. Two asynchronous tasks run in sequence, the second needing the first's
 * result, and every path settles the call once.
 */
package dallenix.mobile.wassortech;

import android.app.Activity;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

@CapacitorPlugin(name = "InAppReview")
public class InAppReviewPlugin extends Plugin {
    @PluginMethod
    public void requestReview(PluginCall call) {
        Activity activity = getActivity();
        // The review manager and the launch both need an activity, so the call is rejected before
        // any task starts.
        if (activity == null) {
            call.reject("Activity is null");
            return;
        }

        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // Launching is reached only after a successful request, because it consumes the
                // returned ReviewInfo.
                Task<Void> flow = manager.launchReviewFlow(activity, task.getResult());
                flow.addOnCompleteListener(launchTask -> {
                    if (launchTask.isSuccessful()) {
                        JSObject result = new JSObject();
                        result.put("success", true);
                        // Resolving reports only that the launch task succeeded, not what the user
                        // did in the dialog.
                        call.resolve(result);
                    } else {
                        call.reject("Failed to launch review flow");
                    }
                });
            } else {
                call.reject("Failed to request review flow");
            }
        });
    }
}
