// The stand-in sign-in screen shared by the sign-in SDK stand-ins (Account Kit, Facebook login, Google
// sign-in): it asks for the identity (phone, e-mail or name) and signs that one in, so different people can
// sign in on one machine. Leaving it without signing in returns the subclass's cancelled result.
package standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SignInActivity extends Activity {
    protected abstract String title();

    protected abstract String hint();

    protected abstract int inputType();

    // Signs the identity in and returns the result data for the caller's onActivityResult.
    protected abstract Intent signIn(String identity);

    protected Intent cancelled() {
        return null;
    }

    protected void style(LinearLayout screen, Button button) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, cancelled());
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setGravity(Gravity.CENTER);
        screen.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(this);
        titleView.setText(title());
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);
        EditText identity = new EditText(this);
        identity.setHint(hint());
        identity.setInputType(inputType());
        identity.setSingleLine();
        Button button = new Button(this);
        button.setText("Sign in");
        button.setOnClickListener(v -> {
            String value = identity.getText().toString().trim();
            if (value.isEmpty()) {
                identity.setError("Enter your " + hint().toLowerCase());
                return;
            }
            setResult(RESULT_OK, signIn(value));
            finish();
        });
        screen.addView(titleView);
        screen.addView(identity);
        screen.addView(button);
        style(screen, button);
        setContentView(screen);
    }
}
