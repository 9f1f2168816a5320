/*
 * Builds the feedback form on a view binding and drives two API calls: fetching a picture code,
 * whose key is kept in codeKey, and sending the form with that key and the saved token. Both
 * callbacks parse JSON with Gson and touch views only inside runOnUiThread. A success clears the
 * question and leaves with 1012; a failure clears the typed code and fetches a new picture.
 */
package com.dalmedor.lazycutout.android.ui.settings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerProblemfeedbackBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Feedback form (1011): the question, a mobile number and a picture verification code. Each
 * showing fetches a new picture; the submit is sent only when all three fields are filled, and
 * carries the key of the picture the code was read from. Return and back send 1012.
 */
public class ProblemFeedbackLayer extends BaseLayer {
    AppCompatActivity context;
    LayerProblemfeedbackBinding binding;
    // Key of the picture now shown; the server checks the typed code against it.
    private String codeKey = "";

    public ProblemFeedbackLayer(AppCompatActivity context){
        this.context = context;
        binding = LayerProblemfeedbackBinding.inflate(this.context.getLayoutInflater());
        binding.problemFeedbackReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1012);
            }
        });
        // One listener serves both the refresh control and the picture itself, so tapping either
        // one fetches a new picture.
        View.OnClickListener changeImageCode = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestImageCode();
            }
        };
        binding.problemFeedbackChangeImageCode.setOnClickListener(changeImageCode);
        binding.problemFeedbackImageCode.setOnClickListener(changeImageCode);

        // The button's background image covers the row, so both take the tap.
        View.OnClickListener submit = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        };
        binding.problemFeedbackBtnSubmit.setOnClickListener(submit);
        binding.problemFeedbackSubmitBackground.setOnClickListener(submit);
    }

    @Override
    public void initView() {
        // The typed code is cleared first, because a code read from an earlier picture would not
        // match the key of the new one.
        binding.problemFeedbackEtImageCode.setText("");
        requestImageCode();
    }

    private void requestImageCode() {
        // Only a success callback is passed, with null as the first argument; the new picture
        // replaces the old one only when the reply is fully parsed.
        API.imageCode(null, new HttpSuccess() {
            @Override
            public void callback(String body) {
                JsonObject jsonObject = new Gson().fromJson(body, JsonObject.class);
                // A nonzero code leaves the old picture and the old codeKey in place.
                if (jsonObject.get("code").getAsInt() != 0) {
                    return;
                }
                JsonObject data = jsonObject.getAsJsonObject("data");
                String key = data.get("code_key").getAsString();
                // The picture arrives as Base64 text and is decoded into a Bitmap on the callback
                // thread; only the two assignments below run on the UI thread.
                byte[] bytes = Base64.decode(data.get("image").getAsString(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The key and the shown picture are updated in the same UI step, so they
                        // change together.
                        codeKey = key;
                        binding.problemFeedbackImageCode.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private void submit() {
        // Each field is trimmed, so input of only spaces counts as empty and is rejected.
        String content = binding.problemFeedbackEtContent.getText().toString().trim();
        String mobile = binding.problemFeedbackEtPhone.getText().toString().trim();
        String imageCode = binding.problemFeedbackEtImageCode.getText().toString().trim();
        // Checks run in form order and stop at the first empty field, so only one toast is shown
        // per tap.
        if ("".equals(content)) {
            Toast.makeText(context, R.string.Please_enter_the_question_to_feedback, Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(mobile)) {
            Toast.makeText(context, R.string.Please_enter_your_mobile_number, Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(imageCode)) {
            Toast.makeText(context, R.string.Please_enter_the_graphic_verification_code, Toast.LENGTH_SHORT).show();
            return;
        }
        // The stored token goes with the request, and codeKey is the key of the last picture
        // received, or empty if none has arrived yet.
        String token = SharedPreferencesUtil.getInstance().getString("token");
        API.feedback(token, content, mobile, imageCode, codeKey, null, new HttpSuccess() {
            @Override
            public void callback(String body) {
                JsonObject jsonObject = new Gson().fromJson(body, JsonObject.class);
                // code and msg are read on the callback thread; a code of 0 means the feedback was
                // accepted.
                int code = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            Toast.makeText(context, R.string.Your_feedback_was_submitted_successfully, Toast.LENGTH_LONG).show();
                            // Only the question is cleared here; the mobile stays, and the typed
                            // code is cleared by initView the next time the form is shown.
                            binding.problemFeedbackEtContent.setText("");
                            MessageMgr.getInstance().sendMessage(1012);
                        } else {
                            // A used or wrong code needs a new picture before the next try.
                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                            binding.problemFeedbackEtImageCode.setText("");
                            requestImageCode();
                        }
                    }
                });
            }
        });
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public boolean onKeyBack() {
        // Back does the same as the return button and leaves the form with 1012.
        MessageMgr.getInstance().sendMessage(1012);
        return false;
    }
}
