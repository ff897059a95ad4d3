/*
 * Runs the welcome screen, which shows a pager of three slide images and offers three ways to sign
 * in: phone through Account Kit, Google through Firebase Auth, and Facebook through a Graph "me"
 * request. Every path stores an id in AppSetting, calls presenter.validate and shows a progress
 * dialog. The presenter answers through the WelcomeView callbacks here. A successful validation
 * fetches the Firebase instance-id token and sends it, and MainActivity is started only after
 * that. onActivityResult routes each result by request code. mAuth and callbackManager are set in
 * onViewCreated, so onStart and onActivityResult rely on it having run first.
 */
package com.zenravio.mydating.ui.welcome;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.accountkit.ui.SkinManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.ui.info.InfoFragment;
import com.zenravio.mydating.ui.main.MainActivity;
import com.zenravio.mydating.ui.welcome.adapter.WelcomePagerAdapter;
import com.zenravio.mydating.utils.DateUtils;
import com.zenravio.mydating.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WelcomeView so that WelcomePresenter can report server results back to this screen.
 */
public class WelcomeFragment extends BaseFragment implements WelcomeView {
    private FirebaseAuth mAuth;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code for the Google sign-in intent. It must differ from APP_REQUEST_PHONE_CODE,
     * because onActivityResult tells the flows apart only by this value and checks the phone code
     * first.
     */
    private int RC_SIGN_IN = 7;

    @BindView(R.id.vpWelcome)
    ViewPager vpWelcome;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.login_facebook_button)
    LoginButton loginButton;

    /**
     * Request code for the Account Kit phone activity. Results with this code are handled before
     * any other branch.
     */
    public static int APP_REQUEST_PHONE_CODE = 98;

    /**
     * Receives every activity result whose code matches neither 98 nor 7, and passes it on to the
     * Facebook LoginButton callback.
     */
    private CallbackManager callbackManager;

    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;

    @Override
    protected int getLayoutResource() {
        // The layout is picked from the dark-mode setting each time the view is built.
        return AppSetting.getInstance().isDarkMode() ? R.layout.fragment_welcome_dark : R.layout.fragment_welcome;
    }

    WelcomePagerAdapter adapter;

    @Override
    protected void onViewCreated() {
        // The presenter has to exist before any button is pressed, since every sign-in path ends
        // in presenter.validate.
        presenter = new WelcomePresenter(this, getSubscriptions());
        List<Integer> listImages = new ArrayList<>();
        listImages.add(R.drawable.slide1);
        listImages.add(R.drawable.slide2);
        listImages.add(R.drawable.slide3);
        // The adapter gets the three slide drawable ids in the order they are shown. The indicator
        // is attached after setAdapter so it tracks the pager's pages.
        adapter = new WelcomePagerAdapter(getActivity().getSupportFragmentManager(), listImages);
        vpWelcome.setAdapter(adapter);
        indicator.setViewPager(vpWelcome);
        // Both setups run here, after view binding: facebookSigninInit needs loginButton, and
        // onStart needs the mAuth that googleSigninInit creates.
        googleSigninInit();
        facebookSigninInit();
    }


    /**
     * This start button launches the phone flow, not an e-mail one.
     */
    @OnClick(R.id.btnStartEmail)
    public void onGetstartEmail() {
        phoneLogin();
    }

    @OnClick(R.id.google_button)
    public void onGoogleLogin() {
        signIn();
    }

    WelcomePresenter presenter;

    public void phoneLogin() {
        Intent intent = new Intent(getActivity(), AccountKitActivity.class);
        // Asks Account Kit for a phone-number login that returns an access token rather than an
        // authorization code.
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder = new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN);
        // Both skins are translucent and pass the same 55. They differ only in colour, background
        // drawable and tint, chosen to match the dark-mode setting.
        SkinManager mSkinManager  = !AppSetting.getInstance().isDarkMode() ?
                new SkinManager(SkinManager.Skin.TRANSLUCENT, getResources().getColor(R.color.colorAccent), R.drawable.login_e
                        , SkinManager.Tint.WHITE, 55) :
                new SkinManager(SkinManager.Skin.TRANSLUCENT, getResources().getColor(R.color.dark), R.drawable.login_dark_e
                        , SkinManager.Tint.BLACK, 55);
        configurationBuilder.setUIManager(mSkinManager);
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
        // The result comes back to onActivityResult under request code 98.
        startActivityForResult(intent, APP_REQUEST_PHONE_CODE);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == APP_REQUEST_PHONE_CODE) {
            // Checks are made in order, error first, then cancel, and only then success. An error
            // is therefore reported even if the result is also marked as cancelled.
            AccountKitLoginResult result = intent.getParcelableExtra(AccountKitLoginResult.RESULT_KEY);
            if (result.getError() != null) {
                UIUtils.showToast(getContext(), result.getError().getErrorType().getMessage());
            } else if (result.wasCancelled()) {
                UIUtils.showToast(getContext(), "Login cancelled");
            } else {
                // A successful login only proves the token. The account itself, with its id and
                // phone number, is fetched asynchronously before validation.
                AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
                    @Override
                    public void onSuccess(Account account) {
                        AppSetting.getInstance().setId(account.getId());
                        AppSetting.getInstance().setPhone(account.getPhoneNumber().getPhoneNumber());
                        // The phone number goes in as the phone argument and the Account Kit id as
                        // the id argument.
                        presenter.validate(account.getPhoneNumber().getPhoneNumber(), account.getId());
                        // The dialog stays up through validation and the token upload. It is
                        // dismissed in the view callbacks, or in the instance-id failure listener.
                        showProgressDialog();
                    }

                    @Override
                    public void onError(AccountKitError accountKitError) {
                        UIUtils.showToast(getContext(), accountKitError.getErrorType().getMessage());
                    }
                });
            }
        } else if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                // getResult throws ApiException when the Google sign-in failed or was cancelled.
                // That case shows the "Login error" toast through updateUI(null).
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                Log.e("WelcomeFragment", "Google sign in failed", e);
                updateUI(null);
            }
        } else {
            // The Facebook callback manager turns this result into the onSuccess, onCancel or
            // onError registered in facebookSigninInit.
            callbackManager.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onValidateError(String message) {
        // Any validation failure, including a network error, sends the user on to InfoFragment
        // instead of showing the message.
        dismissProgressDialog();
        replaceFragment(new InfoFragment(), R.anim.grow_fade_in_center, R.anim.fade_out, R.anim.grow_fade_in_center, R.anim.fade_out, false);
    }

    @Override
    public void onValidateSuccess() {
        // The progress dialog is kept open here. If the token is obtained, sendFirebaseToken
        // reports back through onTokenSuccess or onTokenError. If fetching the token fails, the
        // user still goes on to MainActivity.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String token = instanceIdResult.getToken();
                presenter.sendFirebaseToken(token);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                dismissProgressDialog();
                startActivity(new Intent(getContext(), MainActivity.class));
                // Finishing the activity keeps the back button from returning to the welcome
                // screen.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onTokenError(String message) {
        // A failed token upload leaves the user on this screen with only a toast.
        dismissProgressDialog();
        UIUtils.showToast(getContext(), message);
    }

    @Override
    public void onTokenSuccess(String message) {
        dismissProgressDialog();
        UIUtils.showToast(getContext(), message);
        // Only a successful token upload enters MainActivity from the token path.
        startActivity(new Intent(getContext(), MainActivity.class));
        getActivity().finish();
    }

    @Override
    public void onDeleteAccount() {
        dismissProgressDialog();
        // The dialog cannot be dismissed by tapping outside it. YES leads to InfoFragment, the
        // same as a validation error, and NO only closes it and leaves the user here.
        new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.delete_account_alert))
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        replaceFragment(new InfoFragment(), R.anim.grow_fade_in_center, R.anim.fade_out, R.anim.grow_fade_in_center, R.anim.fade_out, false);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onBanAccount(String message, String unlock_time) {
        dismissProgressDialog();
        // The server's unlock time is parsed as UTC in DATE_TIME_SERVER_FORMAT_2. It is then shown
        // as day-month-year with 24-hour time, using the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        UIUtils.showToast(getContext(), message + ", unlock date: " + simpleDateFormat.format(DateUtils.dateFromStringUTC(unlock_time, DateUtils.DATE_TIME_SERVER_FORMAT_2)));
    }

    /**
     * requestIdToken with the web client id makes the Google account carry the ID token that
     * firebaseAuthWithGoogle turns into a Firebase credential.
     */
    public void googleSigninInit() {
        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();

        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
    }

    public void facebookSigninInit() {
        // Initialize Facebook Login button
        callbackManager = CallbackManager.Factory.create();
        // Only the email permission is requested.
        loginButton.setReadPermissions("email");
        // Binding the button to this fragment sends the login result to this fragment's
        // onActivityResult, which passes it to callbackManager.
        loginButton.setFragment(this);
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                useLoginInformation(accessToken);
            }

            @Override
            public void onCancel() {
                // Cancel and error are only logged. The user gets no toast and no progress dialog.
                Log.e("WelcomeFragment", "Facebook sign in cancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("WelcomeFragment", "Facebook sign in failed", error);
            }
        });
    }

    private void useLoginInformation(AccessToken accessToken) {
        // The Facebook user id becomes both the stored id and the phone value. For example,
        // {"id":"123"} leads to updateUI("123", "123", ""), which calls validate("123", "123").
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // A failed request gives no object; it and an answer without an id end in the
                // login error.
                try {
                    String id = object != null ? object.getString("id") : "";
                    updateUI(id, id, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                    updateUI("", "", "");
                }
            }
        });

        Bundle parameters = new Bundle();
        // Name, email and picture are requested, but only the id is read from the answer.
        parameters.putString("fields", "id,name,email,picture.width(200)");
        request.setParameters(parameters);
        request.executeAsync();
    }


    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onStart() {
        // Runs each time the fragment starts. A remembered Firebase user, or otherwise a cached
        // Facebook token, signs the user in again with no button press.
        super.onStart();
        // Check if user is signed in (non-null) and update UI accordingly.
        FirebaseUser currentUser = mAuth.getCurrentUser();
        if (currentUser != null) {
            updateUI(currentUser);
        } else {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null) {
                useLoginInformation(accessToken);
            }
        }
    }


    /**
     * For Firebase users the uid serves as the id, the phone and both validate arguments.
     */
    private void updateUI(FirebaseUser user) {
        if (user == null)
            UIUtils.showToast(getActivity(), "Login error");
        else {
            UIUtils.showToast(getActivity(), "Login success");
            AppSetting.getInstance().setId(user.getUid());
            AppSetting.getInstance().setPhone(user.getUid());
            presenter.validate(user.getUid(), user.getUid());
            showProgressDialog();
        }
    }

    private void updateUI(String id, String token, String username) {
        // An empty id, from a failed Graph request or a JSON error, stops the flow here with no
        // server call.
        if (id.isEmpty()) {
            UIUtils.showToast(getActivity(), "Login error");
            return;
        } else {
            UIUtils.showToast(getActivity(), "Login success");
            AppSetting.getInstance().setId(id);
            AppSetting.getInstance().setPhone(token);
            presenter.validate(token, id);
            showProgressDialog();
        }
    }


    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d("WelcomeFragment", "firebaseAuthWithGoogle:" + acct.getId());

        // Only the Google ID token is used. The access-token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d("WelcomeFragment", "signInWithCredential:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                            updateUI(user);
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w("WelcomeFragment", "signInWithCredential:failure", task.getException());
                            updateUI(null);
                        }
                    }
                });
    }
}
