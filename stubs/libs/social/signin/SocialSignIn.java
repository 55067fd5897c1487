/*
 * Stand-in for the Naver, Kakao, Google, Facebook and Twitter sign-in SDKs, which the code does not carry (sign-in
 * services are not rebuilt): one plain sign-in form for all five. The account and password typed in it go to the
 * stand-in sign-in service (https://social.signin.example/<provider>/token); with the access token it gives, the
 * account's profile (/<provider>/me: id, e-mail, name, gender) is read and handed back on the main thread.
 */
package social.signin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class SocialSignIn {

    private static final String SERVICE = "https://social.signin.example/";

    /** The signed-in account. */
    public static final class Account {
        public final String id;
        public final String email;
        public final String name;
        public final String gender;
        public final String accessToken;

        Account(JSONObject profile, String accessToken) {
            id = profile.optString("id");
            email = profile.optString("email");
            name = profile.optString("name");
            gender = profile.optString("gender");
            this.accessToken = accessToken;
        }
    }

    public interface OnSignInListener {
        void onSignIn(Account account);

        /** @param message the service's refusal, or null when the user cancelled */
        void onFail(String message);
    }

    private SocialSignIn() {
    }

    /** Shows the sign-in form of the provider (naver, kakao, google, facebook, twitter). */
    public static void signIn(Activity activity, final String provider, final OnSignInListener listener) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText id = new EditText(activity);
        id.setId(android.R.id.text1);
        id.setHint("아이디");
        final EditText password = new EditText(activity);
        password.setId(android.R.id.text2);
        password.setHint("비밀번호");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        form.addView(id);
        form.addView(password);
        new AlertDialog.Builder(activity)
                .setTitle(provider + " 로그인")
                .setView(form)
                .setPositiveButton("로그인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request(provider, id.getText().toString(), password.getText().toString(), listener);
                    }
                })
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onFail(null);
                    }
                })
                .show();
    }

    private static void request(final String provider, final String id, final String password, final OnSignInListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject token = call(provider + "/token", "id=" + URLEncoder.encode(id, "UTF-8")
                            + "&password=" + URLEncoder.encode(password, "UTF-8"), null);
                    final String accessToken = token.getString("access_token");
                    final JSONObject profile = call(provider + "/me", null, accessToken);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSignIn(new Account(profile, accessToken));
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    /** POSTs the form (or GETs with the token) and answers the JSON; a refusal throws with the service's message. */
    private static JSONObject call(String path, String form, String accessToken) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVICE + path).openConnection();
        try {
            if (accessToken != null) {
                connection.setRequestProperty("Authorization", "Bearer " + accessToken);
            }
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            JSONObject json = new JSONObject(body.size() == 0 ? "{}" : body.toString("UTF-8"));
            if (status != 200) {
                throw new Exception(json.optString("message", "로그인에 실패하였습니다."));
            }
            return json;
        } finally {
            connection.disconnect();
        }
    }
}
