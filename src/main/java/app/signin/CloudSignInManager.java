/*
 * Drives cloud sign-in for a DpActivity, from starting the sign-in flow through storing or
 * clearing the account. The constructor builds a SignInClient and a fixed credential request, then
 * restores any stored account. signIn runs the credential task, and that task's success callback
 * launches the sign-in screen; onSignInResult records the returned profile and passes the token to
 * GoogleSignInTask. signOut clears the client's preferences, updates the stored row for the
 * current sub and resets the navigation header. The SignInState in account is shared with the
 * NavController's state through setInProgress, and its inProgress flag blocks a second signIn
 * until a cancellation, a finished server exchange or signOut clears it.
 */
package app.signin;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.Context;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.common.api.ApiException;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.anchor.AnchorMapper;
import app.auth.AuthAccount;
import app.auth.AuthAccountLoader;
import app.auth.ServiceContainer;
import app.constants.Destination;
import device.DeviceUtils;
import app.grid.drawables.ThemeDrawables;
import app.imageload.PlaceholderImageCallback;
import app.images.RequestListener;
import app.ads.ViewClickListener;
import app.navigation.NavController;
import app.remote.SignOutRemoteCall;

import authapi.Features;
import authapi.SignInClient;

import post.PostObserver;

import checks.Checks;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.settings.DpSettings;
import com.google.android.material.navigation.NavigationView;

import common.api.ApiClient;
import common.api.WeakRegistry;


import features.ParcelableFeature;

import helpers.SignInRemoteCall;

import identity.AdPayloadBuilder;
import identity.AdPayloadParcel;
import identity.ByteArrayParcel;
import identity.ConsentParcel;
import identity.FlagParcel;
import identity.SignInCredential;
import identity.SignInOptions;
import identity.StringFlagParcel;

import app.imaging.ImageLoader;
import app.imaging.ImageRequestBuilder;
import app.imaging.RequestConfig;

import lifecycle.LifecycleFragment;
import lifecycle.ListenerRegistry;
import lifecycle.TaskApiBuilder;

import queues.TaskQueue;



import tasks.CompleteListener;
import tasks.ExecutorListener;
import tasks.MainThreadExecutor;
import tasks.Task;
import tasks.TaskOnStopCallback;

import time.TimeUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public final class CloudSignInManager {
  public final Context context;
  public final AuthAccountLoader accountRepository;
  /**
   * Profile and session of the current user. setInProgress publishes this same object to
   * activityHolder.state.dateContext, and signIn adopts that published object when one exists, so
   * both places must stay in step.
   */
  public SignInState account;
  public final DpSettings settings;
  public final SignInClient signInClient;
  public final NavController activityHolder;
  public final DpActivity activity;
  /**
   * Request built once in the constructor; signIn copies its parts into a fresh request that
   * carries the client's account name.
   */
  public final AdPayloadParcel credentialClient;
  /**
   * True only when both the sub and the session id loaded from the store are non-empty; signOut
   * sets it back to false.
   */
  public boolean signedIn = false;
  /**
   * Set when reading the sign-in result throws ApiException; cleared by signOut.
   */
  public boolean signInCancelled = false;
  public boolean pendingSignIn = false;
  /**
   * Raised by GoogleSignInTask when the server returns a sub that differs from the one held, and
   * cleared once the account-updated post has gone out.
   */
  public boolean accountChanged = false;
  /**
   * Read from settings once, at construction.
   */
  public int oneTapCancelledCount;

  /**
   * Every SignInState string starts empty and inProgress starts FALSE, so the isEmpty checks
   * elsewhere never meet null before the stored account is loaded.
   */
  public CloudSignInManager(DpActivity activity, NavController activityHolder) {
    this.activity = activity;
    this.context = activity.getApplicationContext();
    this.activityHolder = activityHolder;
    this.account = new SignInState();
    this.account.inProgress = Boolean.FALSE;
    this.account.email = "";
    this.account.displayName = "";
    this.account.pictureUri = "";
    this.account.googleSubId = "";
    this.account.sessionId = "";
    this.accountRepository = new AuthAccountLoader(this.context);
    this.settings = DpSettings
            .getSingletonInstance(this.context);
    this.oneTapCancelledCount = this.settings
            .getOneTapSignInCancelledCount();
    // Throws before the SignInClient is built if getApplicationContext returned null; the loader
    // and the settings lookup above have already received it.
    if (this.context == null) {
      throw new NullPointerException("null reference");
    }
    this.signInClient = new SignInClient(this.context, new SignInOptions());
    // Whether a stored account exists is passed into the consent parcel, so a request for a
    // returning user differs from one for a first-time user.
    boolean registeredUser = (this.accountRepository.getCurrentAccount() != null);
    AdPayloadBuilder builder = AdPayloadParcel.builder();
    builder.flags = new FlagParcel(true);
    Checks.requireNonEmpty("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
    ConsentParcel consent = new ConsentParcel(true,
            "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", null,
            registeredUser, null, null, false);
    // Only the flags field was set on the builder; the account name, mode, byte array and string
    // flags are whatever AdPayloadParcel.builder() starts them as.
    this.credentialClient = new AdPayloadParcel(builder.flags, consent, builder.accountName, true,
            builder.mode, builder.byteArray, builder.stringFlags);
    // Must run last, because it overwrites the empty profile strings set above with the stored
    // account's values.
    this.loadAccountFromStore();
  }

  /**
   * Does nothing while a sign-in is in progress. Otherwise it rebuilds the request and runs it as
   * a task on the client. It then hangs two main-thread listeners on that task, each also
   * registered with the activity's lifecycle fragment.
   */
  public final void signIn(DpActivity activity) {
    // Adopts the state published in the holder, so the inProgress check below sees the value
    // setInProgress stored last.
    if (this.activityHolder.state.dateContext != null) {
      this.account = this.activityHolder.state.dateContext;
    }
    if (!this.account.inProgress) {
      // Set before any work, so a repeated tap is ignored. It is cleared by a cancelled result, by
      // GoogleSignInTask when the exchange ends, or by signOut.
      this.setInProgress(true);
      SignInClient client = this.signInClient;
      AdPayloadParcel request = this.credentialClient;
      Checks.requireNonNull(request);
      // Each required part of the stored request is null-checked before it is copied, and any
      // missing part throws NullPointerException.
      AdPayloadBuilder builder = AdPayloadParcel.builder();
      ConsentParcel consent = request.consent;
      if (consent == null) {
        throw new NullPointerException("null reference");
      }
      FlagParcel flags = request.flags;
      if (flags == null) {
        throw new NullPointerException("null reference");
      }
      builder.flags = flags;
      ByteArrayParcel byteArray = request.byteArray;
      if (byteArray == null) {
        throw new NullPointerException("null reference");
      }
      builder.byteArray = byteArray;
      StringFlagParcel stringorMediationFlags = request.stringFlags;
      if (stringorMediationFlags == null) {
        throw new NullPointerException("null reference");
      }
      builder.stringFlags = stringorMediationFlags;
      boolean idTokenNeeded = request.autoSignIn;
      int mediationSessionType = request.mode;
      builder.mode = mediationSessionType;
      String accountName = request.accountName;
      if (accountName != null) {
        builder.accountName = accountName;
      }
      builder.accountName = client.accountName;
      // The new request takes the client's account name in place of the stored one; every other
      // field comes unchanged from the constructor's request.
      request = new AdPayloadParcel(flags, consent, client.accountName, idTokenNeeded,
              mediationSessionType, byteArray, stringorMediationFlags);
      TaskApiBuilder taskBuilder = new TaskApiBuilder();
      taskBuilder.features = new ParcelableFeature[] {Features.SIGN_IN};
      taskBuilder.remoteCall = new SignInRemoteCall(client, request, 0);
      taskBuilder.autoResolve = false;
      // The SIGN_IN feature, no auto-resolution and method key 1553 describe this remote call;
      // signOut uses key 1554 for its own.
      taskBuilder.methodKey = 1553;
      Task task = client.execute(0, taskBuilder.build());
      // Type 0 makes the callback launch the returned pending intent on success and route the
      // screen's result to the auth handler.
      ActivityCallback callback = new ActivityCallback(activity, 0);

      Executor executor = MainThreadExecutor.instance;
      // Delivers the success result through MainThreadExecutor, so the launcher is started from
      // that executor.
      ExecutorListener executorListener = new ExecutorListener(executor, callback);
      TaskQueue taskCompletionSource = task.listeners;
      taskCompletionSource.add(executorListener);
      if (activity == null) {
        throw new NullPointerException("Activity must not be null");
      }
      // Find or attach the lifecycle fragment that stops the listener with the activity.
      WeakHashMap map = LifecycleFragment.instances;
      // The fragment is cached per activity in a WeakHashMap holding weak references, so neither
      // the key nor the value keeps the activity or the fragment alive.
      Reference weakRef = (WeakReference) map.get(activity);
      LifecycleFragment fragment;
      if (weakRef == null || (fragment = (LifecycleFragment) weakRef.get()) == null) {
        try {
          // On a cache miss the fragment is looked up by its tag; a fragment of another class
          // under that tag raises IllegalStateException.
          fragment = (LifecycleFragment) activity.getSupportFragmentManager()
                  .findFragmentByTag("SupportLifecycleFragmentImpl");
        } catch (ClassCastException e) {
          throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e);
        }
        // A missing fragment, or one being removed, is replaced by a new one added with
        // commitAllowingStateLoss, so the add does not throw once the activity state is saved.
        if (fragment == null || fragment.isRemoving()) {
          fragment = new LifecycleFragment();
          FragmentManager fragmentManager = activity.getSupportFragmentManager();
          fragmentManager.beginTransaction()
                  .add(fragment, "SupportLifecycleFragmentImpl")
                  .commitAllowingStateLoss();
        }
        map.put(activity, new WeakReference<>(fragment));
      }
      // Reuses the TaskOnStopCallback already held by the fragment, or else creates one, and
      // registers the listener with it.
      TaskOnStopCallback existingCallback = (TaskOnStopCallback) fragment
              .getCallback(TaskOnStopCallback.class, "TaskOnStopCallback");
      TaskOnStopCallback stopCallback;
      if (existingCallback == null) stopCallback = new TaskOnStopCallback(fragment);
      else stopCallback = existingCallback;
      stopCallback.addListener(executorListener);
      task.notifyIfComplete();

      // The second listener is a PostObserver of type 3 that holds this manager and is notified on
      // completion rather than on success. The lookup below repeats the fragment steps, so this
      // listener is also tied to the activity's lifecycle.
      PostObserver completionObserver = new PostObserver(3, this);
      ExecutorListener completeExecutorListener =
              new ExecutorListener(executor, (CompleteListener) completionObserver);
      taskCompletionSource.add(completeExecutorListener);
      Reference weakRef2 = (WeakReference) map.get(activity);
      LifecycleFragment fragment2;
      if (weakRef2 == null || (fragment2 = (LifecycleFragment) weakRef2.get()) == null) {
        try {
          fragment2 = (LifecycleFragment) activity.getSupportFragmentManager()
                  .findFragmentByTag("SupportLifecycleFragmentImpl");
        } catch (ClassCastException e) {
          throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e);
        }
        if (fragment2 == null || fragment2.isRemoving()) {
          fragment2 = new LifecycleFragment();
          FragmentManager fragmentManager = activity.getSupportFragmentManager();
          fragmentManager.beginTransaction()
                  .add(fragment2, "SupportLifecycleFragmentImpl")
                  .commitAllowingStateLoss();
        }
        map.put(activity, new WeakReference<>(fragment2));
      }
      TaskOnStopCallback existingCallback2 = (TaskOnStopCallback) fragment2
              .getCallback(TaskOnStopCallback.class, "TaskOnStopCallback");

      TaskOnStopCallback stopCallback1;
      if (existingCallback2 == null) stopCallback1 = new TaskOnStopCallback(fragment2);
      else stopCallback1 = existingCallback2;
      stopCallback1.addListener(completeExecutorListener);
      task.notifyIfComplete();
    }
  }

  /**
   * The sign-in screen's answer, which the activity's auth result launcher hands on. With an
   * account, its email, name and picture are kept and the app's sign-in server is asked for the
   * session (GoogleSignInTask); a cancelled sign-in ends here.
   */
  public final void onSignInResult(DpActivity activity, ActivityResult result) {
    try {
      // An ApiException from reading the credential is handled below as a cancelled sign-in,
      // before any field of account is changed.
      SignInCredential credential =
              this.signInClient.getSignInCredentialFromIntent(result.getData());
      this.account.email = credential.getId();
      // A null name or picture becomes an empty string, which keeps the non-null rule that
      // showSignedInUser's isEmpty check relies on.
      this.account.displayName =
              credential.getDisplayName() == null ? "" : credential.getDisplayName();
      this.account.pictureUri =
              credential.getProfilePictureUri() == null ? "" : credential.getProfilePictureUri();
      // inProgress stays true here; GoogleSignInTask clears it when the server exchange finishes.
      new GoogleSignInTask(this).execute(credential.getGoogleIdToken());
    } catch (ApiException e) {
      // Clearing inProgress lets the next tap start sign-in again.
      this.signInCancelled = true;
      this.setInProgress(false);
      Log.d("CloudSignIn", "Sign-in cancelled: " + e.getMessage());
    }
  }

  /**
   * Runs in order: local flags, client preferences and the listener registry; then the remote
   * sign-out task; then the stored row; then the drawer header.
   */
  public final void signOut(DpActivity activity) {
    this.signedIn = false;
    this.signInCancelled = false;
    this.setInProgress(false);
    ApiClient client = this.signInClient;
    // Empties the sign-in preferences file held under the client's context.
    client.context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).edit()
            .clear().apply();
    Set registeredClients = WeakRegistry.weakSet;
    synchronized (registeredClients) {
    }
    Iterator iterator = registeredClients.iterator();
    if (iterator.hasNext()) {
      iterator.next();
      throw new UnsupportedOperationException();
    }
    ListenerRegistry.reset();
    TaskApiBuilder taskBuilder = new TaskApiBuilder();
    taskBuilder.features = new ParcelableFeature[]{Features.SIGN_OUT};
    taskBuilder.remoteCall = new SignOutRemoteCall(8, client);
    taskBuilder.autoResolve = false;
    taskBuilder.methodKey = 1554;
    // The sign-out task is started with feature SIGN_OUT and key 1554, and its result is not
    // observed.
    client.execute(1, taskBuilder.build());

    // The sub of the account being signed out; it is bound as the statement's third parameter.
    String signedOutAccountSub = this.account.googleSubId;
    Integer status = 0;

    AuthAccountLoader repository = this.accountRepository;
    String modTimeStamp = TimeUtil.currentTimestamp();
    // A status of 0 is mapped to null, so the first parameter is bound as NULL: status 0 becomes
    // null, and then bindNull(1) runs.
    if (0 == status) {
      status = null;
    }
    ServiceContainer services = repository.dao;
    ((RoomDatabase) services.database).assertNotMainThread();
    // The parameters are NULL status, the current timestamp and the sub. The update runs in its
    // own transaction, and the outer finally releases the statement even if the update throws.
    SupportSQLiteStatement statement = ((SharedSQLiteStatement) services.setStatusQuery).acquire();
    if (status == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, status.intValue());
    }
    if (modTimeStamp == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, modTimeStamp);
    }
    if (signedOutAccountSub == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, signedOutAccountSub);
    }
    try {
      ((RoomDatabase) services.database).beginTransaction();
      try {
        statement.executeUpdateDelete();
        ((RoomDatabase) services.database).setTransactionSuccessful();
      } finally {
        ((RoomDatabase) services.database).endTransaction();
      }
    } finally {
      ((SharedSQLiteStatement) services.setStatusQuery).release(statement);
    }
    // The header is changed only when the navigation view is present; the stored row has already
    // been updated either way.
    NavigationView navigationView = activity.findViewById(R.id.activity_navigation_view);
    if (navigationView != null) {
      View headerView = navigationView.getHeaderView(0);
      TextView signInTextView = headerView.findViewById(R.id.textview_app_sign_in);
      signInTextView.setVisibility(View.VISIBLE);
      ThemeDrawables themeUtils = activity.getThemeUtils();
      LayerDrawable signInDrawable = themeUtils.createButtonShadowDrawable(R.attr.buttonSignInBackground);
      signInTextView.setBackground(ThemeDrawables.buildStateDrawable(signInDrawable,
              themeUtils.createButtonShadowDrawable(R.attr.buttonSignInBackgroundPressed), signInDrawable));
      ((ImageView) headerView.findViewById(R.id.imageview_sign_in_profile_icon)).setVisibility(View.INVISIBLE);
      ((LinearLayout) headerView.findViewById(R.id.layout_logged_in_user_details)).setVisibility(View.GONE);
      Context appContext = this.context;
      // The default icon is 50 dp square with a 10 dp left margin and a 6 dp bottom margin, each
      // converted to pixels for this device.
      int iconSize = DeviceUtils.dpToPx(appContext, 50);
      int leftMargin = DeviceUtils.dpToPx(appContext, 10);
      int bottomMargin = DeviceUtils.dpToPx(appContext, 6);
      ImageView defaultIcon = headerView.findViewById(R.id.imageview_signin_profile_default_icon);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconSize, iconSize);
      params.leftMargin = leftMargin;
      params.bottomMargin = bottomMargin;
      defaultIcon.setLayoutParams(params);
      defaultIcon.setVisibility(View.VISIBLE);
      MenuItem signOutItem = navigationView.getMenu().findItem(R.id.kViewCloudSignOut);
      // The sign-out item is hidden and unchecked. The item for the current destination, found
      // through AnchorMapper, is then checked if it exists.
      signOutItem.setVisible(false);
      signOutItem.setChecked(false);
      navigationView.setCheckedItem(signOutItem);
      // Restores the row's click handler, which showSignedInUser removes.
      this.attachSignInClick(activity);
      Destination destination = activity.getAppStateMngr().state.viewTag;
      MenuItem destinationItem = navigationView.getMenu().findItem(AnchorMapper.viewIdFor(destination));
      if (destinationItem != null) {
        destinationItem.setChecked(true);
      }

      Log.d("CloudSignIn", appContext.getString(R.string.auth_google_user_sign_out_successful));
    }
  }

  /**
   * Resets the sub and session id first, so with no stored account signedIn ends false. Profile
   * fields and the session id are copied only when the stored status is non-null, while the sub is
   * copied whenever an account exists. Example: a row with a sub and a NULL status gives a
   * non-empty sub but an empty session id, so signedIn is false.
   */
  public final void loadAccountFromStore() {
    SignInState account = this.account;
    account.googleSubId = "";
    account.sessionId = "";
    AuthAccount localAccount = this.accountRepository.getCurrentAccount();
    if (localAccount != null) {
      if (localAccount.status != null) {
        this.account.email = localAccount.email;
        this.account.displayName = localAccount.name;
        this.account.pictureUri = localAccount.pictureUri;
        this.account.sessionId = localAccount.serverSessionId;
      }
      this.account.googleSubId = localAccount.sub;
    }
    this.signedIn = !this.account.googleSubId.isEmpty()
            && !this.account.sessionId.isEmpty();
  }

  /**
   * Besides setting the flag, this republishes account into the holder's state, so signIn's
   * adoption step picks up the same object.
   */
  public final void setInProgress(boolean state) {
    this.account.inProgress = state;
    SignInState updatedData = this.account;
    this.activityHolder.state.dateContext = updatedData;
  }

  /**
   * Gives the sign-in label its normal and pressed backgrounds. It also makes the whole sign-in
   * row open a ViewClickListener of type 2 bound to this manager and the activity.
   */
  public final void attachSignInClick(DpActivity activity) {
    ThemeDrawables utils = activity.getThemeUtils();
    View headerView = ((NavigationView) activity.findViewById(R.id.activity_navigation_view))
            .getHeaderView(0);
    TextView signInTextView = headerView.findViewById(R.id.textview_app_sign_in);
    LayerDrawable signInDrawable = utils.createButtonShadowDrawable(R.attr.buttonSignInBackground);
    signInTextView.setBackground(ThemeDrawables.buildStateDrawable(signInDrawable,
            utils.createButtonShadowDrawable(R.attr.buttonSignInBackgroundPressed), signInDrawable));
    ((RelativeLayout) headerView.findViewById(R.id.layout_app_signin))
            .setOnClickListener(new ViewClickListener
                    (this, 2, activity));
  }

  /**
   * Switches the header to its signed-in form: it removes the row's click listener, hides the
   * sign-in label and the default icon, and shows the name, email and profile icon from account.
   * It also reveals the sign-out menu item.
   */
  public final void showSignedInUser(DpActivity activity) {
    NavigationView navigationView = activity.findViewById(R.id.activity_navigation_view);
    if (navigationView != null) {
      View navView = navigationView.getHeaderView(0);
      ((RelativeLayout) navView.findViewById(R.id.layout_app_signin)).setOnClickListener(null);
      ((TextView) navView.findViewById(R.id.textview_app_sign_in)).setVisibility(View.GONE);
      LinearLayout userDetails = navView.findViewById(R.id.layout_logged_in_user_details);
      userDetails.setVisibility(View.VISIBLE);
      ImageView profileIcon = navView.findViewById(R.id.imageview_sign_in_profile_icon);
      profileIcon.setVisibility(View.VISIBLE);
      ImageView defaultIcon = navView.findViewById(R.id.imageview_signin_profile_default_icon);
      defaultIcon.setVisibility(View.GONE);
      TextView nameTextView = userDetails.findViewById(R.id.textview_logged_in_user_name);
      TextView idTextView = userDetails.findViewById(R.id.textview_logged_in_user_email_id);
      nameTextView.setText(this.account.displayName);
      idTextView.setText(this.account.email);
      // With an empty picture uri the profile icon is left as it is; otherwise the image loads
      // with the default icon as both placeholder and error image.
      if (!this.account.pictureUri.isEmpty()) {
        String pictureUri = this.account.pictureUri;
        ImageRequestBuilder requestBuilder = ImageLoader.get().load(pictureUri);
        requestBuilder.placeholder(R.mipmap.icon_hm_result_activity_male);
        requestBuilder.error(R.mipmap.icon_hm_result_activity_male);
        RequestListener transformation = new RequestListener();
        RequestConfig config = requestBuilder.config;
        // The transformations list is created on first use, with room for two, before the
        // RequestListener is appended.
        if (config.transformations == null) {
          config.transformations = new ArrayList<>(2);
        }
        config.transformations.add(transformation);
        requestBuilder.into(profileIcon,
                new PlaceholderImageCallback
                        (profileIcon,
                                R.mipmap.icon_hm_result_activity_male,
                                1));
      }
      MenuItem item = navigationView.getMenu().findItem(R.id.kViewCloudSignOut);
      item.setVisible(true);
    }
  }
}
