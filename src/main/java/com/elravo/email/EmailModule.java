/*
 * Opens an email app with a prepared message built from JavaScript arguments: the address and
 * subject are unescaped from HTML entities, and the body is unescaped, reduced to a basic tag list
 * and converted to styled text. The intent is sent only when some activity can handle it, so with
 * no email app installed the call silently does nothing.
 */
package com.elravo.email;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Entities;
import org.jsoup.safety.Safelist;

public class EmailModule extends ReactContextBaseJavaModule {
  private ReactApplicationContext context;

  public EmailModule(ReactApplicationContext reactContext) {
    super(reactContext);
    context = reactContext;
  }

  @Override
  public String getName() {
    return "Email";
  }

  @ReactMethod
  public void sendHTMLEmail(String emailAddress, String subject, String body) {
    // The subject is unescaped and then parsed as HTML, so its tags are dropped and only its text
    // reaches the intent.
    Spanned formattedSubject = Html.fromHtml(Entities.unescape(subject));

    String email = Entities.unescape(emailAddress);

    String content = Entities.unescape(body);

    final Intent intent = createEmailIntent(email, formattedSubject.toString(), content);

    if (intent.resolveActivity(this.context.getPackageManager()) != null) {
      context.startActivity(intent);
    }
  }

  private Intent createEmailIntent(
      final String email,
      final String formattedSubject,
      final String body) {

    final Intent intent = new Intent(
        Intent.ACTION_SEND,
        Uri.fromParts("mailto", email, null));
    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
    intent.putExtra(Intent.EXTRA_SUBJECT, formattedSubject);
    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(getCleanedBody(body)));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // setType clears the mailto data URI set in the constructor, so the recipient travels only in
    // EXTRA_EMAIL.
    intent.setType("text/html");
    return intent;
  }

  // Parses the markup, keeps its body and cleans it against the allowed tag list
  private String getCleanedBody(final String bodyWithMarkup) {
    return Jsoup.clean(Jsoup.parse(bodyWithMarkup).body().toString(), Safelist.basic());
  }

}
