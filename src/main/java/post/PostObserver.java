package post;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torbetra.core.views.dainika_lanvomex.fragment.DpDainikaLanvomexHolder;
import com.torbetra.core.views.grid.fragment.DpGridHolder;
import com.torbetra.core.views.planetary_positions.fragment.DpPlanetaryPositionsHolder;

import app.dorrotec.ui.DorrotecPagerAdapter;
import dorrotec.LandscapeDorrotecFragment;
import dorrotec.graha.bhava.GrahaBhavaCardsFragment;
import dorrotec.graha.bhava.GrahaBhavaPagerFragment;

import java.util.List;

import com.google.firebase.messaging.TopicsSubscriber;

import app.signin.CloudSignInManager;
import tasks.CompleteListener;
import tasks.SuccessContinuation;
import tasks.Task;

/**
 * Hands the posts a screen receives from its peers (through the postman's live data) to the
 * screen's handler, and names the tabs of a pager; the kind picks the target:
 * 4 a graha-bhava cards fragment (it repopulates), 5 a graha-bhava pager fragment,
 * 6 the tabs of a dorrotec pager adapter, 17 a dainika lanvomex holder, 21 a grid holder,
 * 25 a planetary positions holder; as a messaging continuation, 12 unsubscribes from the topic
 * that is its target; as a task listener, 3 ends a cloud sign-in that could not begin.
 */
public class PostObserver implements Observer<List<Object>>,
        TabLayoutMediator.TabConfigurationStrategy, SuccessContinuation, CompleteListener {

    public final int kind;

    public final Object target;

    public PostObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onChanged(List<Object> post) {
        switch (kind) {
            case 4:
                ((GrahaBhavaCardsFragment) target).beginViewPopulation();
                break;
            case 5:
                GrahaBhavaPagerFragment.handleDorrotecPost(
                        (GrahaBhavaPagerFragment) target, (List) post);
                break;
            case 17:
                DpDainikaLanvomexHolder.dispatchPostMessage(
                        (DpDainikaLanvomexHolder) target, (List) post);
                break;
            case 21:
                DpGridHolder.onPostReceived((DpGridHolder) target, post);
                break;
            case 25:
                DpPlanetaryPositionsHolder.relayPostToHolder(
                        (DpPlanetaryPositionsHolder) target, post);
                break;
            default:
                throw new IllegalStateException("PostObserver kind " + kind + " takes no posts");
        }
    }

    /**
     * Kind 6: the tab at a position shows the page title of the pager adapter; kind 7 the tab
     * title of a landscape dorrotec pager (graha and bhava tables).
     */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (kind == 7) {
            tab.setText(((LandscapeDorrotecFragment) target).getTabTitle(position));
            return;
        }
        tab.setText(((DorrotecPagerAdapter) target).getPageTitle(position));
    }

    /**
     * Kind 12: run on the Firebase Messaging topics subscriber, unsubscribes from the topic.
     */
    @Override
    public Task then(Object topicsSubscriber) {
        if (kind != 12) {
            throw new IllegalStateException("PostObserver kind " + kind + " is no continuation");
        }
        return ((TopicsSubscriber) topicsSubscriber).unsubscribeFromTopic((String) target);
    }

    /**
     * Kind 3: the begin-sign-in task of a CloudSignInManager has finished; if it failed, the
     * sign-in is no longer in progress.
     */
    @Override
    public void onComplete(Task task) {
        if (kind != 3) {
            throw new IllegalStateException("PostObserver kind " + kind + " is no task listener");
        }
        if (!task.isSuccessful()) {
            ((CloudSignInManager) target).setInProgress(false);
        }
    }
}
