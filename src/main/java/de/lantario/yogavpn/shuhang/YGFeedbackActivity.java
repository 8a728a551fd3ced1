/*
 * Collects a comment and an email address. Once both are nonempty, submit shows a success toast
 * and closes the screen. Apart from the toasts, submit does nothing with the typed text.
 */
package de.lantario.yogavpn.shuhang;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import de.lantario.yogavpn.R;

public class YGFeedbackActivity extends AppCompatActivity {
  private EditText commentEdit;
  private EditText mailEdit;

  private void submit() {
    // Checks run in order, so with both fields empty only the comment prompt appears. Only
    // emptiness is tested, so any text at all passes as a mail.
    if (commentEdit.getText().toString().length() == 0) {
      Toast.makeText(this, "Please input comments", Toast.LENGTH_SHORT).show();
      return;
    }
    if (mailEdit.getText().toString().length() == 0) {
      Toast.makeText(this, "Please input mail", Toast.LENGTH_SHORT).show();
      return;
    }
    Toast.makeText(this, "Submit success", Toast.LENGTH_SHORT).show();
    // The screen closes only on success. A failed check returns early and keeps the typed text.
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.yg_feedback);
    commentEdit = findViewById(R.id.sh_feedback_edittext);
    mailEdit = findViewById(R.id.sh_feedback_email);

    ImageView back = findViewById(R.id.sh_feedback_back);
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    Button submitButton = findViewById(R.id.sh_feedback_button);
    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        submit();
      }
    });
  }
}
