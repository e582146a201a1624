/*
 * Compares whole transcripts from HostExample.call, so a change to the host's print order or to a
 * module's strings fails these tests together. Each test gets a new host, but the Gigya instance
 * and the default Locale are static and are not reset by it.
 */
package com.elravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Each module method, called through ElravoPackage's modules by the example host as JavaScript calls it.
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
  private static final String NOT_FINISHING = "finishing false, soft input mode 0";
  /**
   * Fields are in RNCurrency's declared order, which the text comparison of fetchDefaultCurrency's
   * result needs.
   */
  private static final String USD = "{\"code\":\"USD\",\"symbol\":\"$\",\"name\":\"US Dollar\"}";
  /**
   * Single-quoted JSON, which the lenient parser accepts; the subject holds an entity and a tag,
   * the body a bold span and a script.
   */
  private static final String EMAIL = "['Email','sendHTMLEmail','ann@example.org','Hi &amp; <b>welcome</b>',"
      + "'<p>Hello <b>Ann</b></p><script>alert(1)</script>']";
  private final HostExample host = new HostExample();

  @Test
  public void closeAppFinishesTheActivityAndThrowsWithoutOne() {
    // Resuming with null leaves no current activity, so closeApp's NullPointerException comes back
    // through invoke and prints as threw.
    assertEquals("finishing true, soft input mode 0", host.call("['AndroidUtils','closeApp']"));
    host.context.onHostResume(null);
    assertTrue(host.call("['AndroidUtils','closeApp']").startsWith("threw java.lang.NullPointerException"));
  }

  @Test
  public void setWindowAdjustSetsTheSoftInputMode() {
    // 32 is SOFT_INPUT_ADJUST_PAN and 16 is SOFT_INPUT_ADJUST_RESIZE; the second call replaces the
    // first mode.
    assertEquals("finishing false, soft input mode 32", host.call("['AndroidUtils','setWindowAdjustPan']"));
    assertEquals("finishing false, soft input mode 16", host.call("['AndroidUtils','setWindowAdjustResize']"));
  }

  @Test
  public void openAppStartsTheViewOrResolvesFalse() {
    assertEquals("started https://example.org#Intent;launchFlags=0x10000000;end extras null\nresolved true\n"
        + NOT_FINISHING, host.call("['AndroidUtils','openApp','https://example.org']"));
    assertEquals("resolved false\n" + NOT_FINISHING, host.call("['AndroidUtils','openApp','nothing://here']"));
    // A package narrows the match, so only org.example, the browser's package, starts anything.
    assertEquals("started https://example.org#Intent;launchFlags=0x10000000;package=org.example;end extras null\n"
        + "resolved true\n" + NOT_FINISHING,
        host.call("['AndroidUtils','openAppWithPackageName','https://example.org','org.example']"));
    assertEquals("resolved false\n" + NOT_FINISHING,
        host.call("['AndroidUtils','openAppWithPackageName','https://example.org','org.other']"));
  }

  @Test
  public void chooseContactStartsTheChooserForResult() {
    // The pick intent travels inside the chooser as EXTRA_INTENT, which is started for result with
    // request code 1.
    assertTrue(host.call("['Contacts','chooseContact',true]").startsWith(
        "started #Intent;action=android.intent.action.CHOOSER;S.android.intent.extra.TITLE=Choose%20Contact;end"));
    assertEquals(1, host.started.get(0).requestCode);
    assertEquals("content://com.android.contacts/contacts#Intent;action=android.intent.action.PICK;end",
        host.started.get(0).intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).toUri(0));
  }

  @Test
  public void fetchCurrencyListResolvesOneEntryPerCodeSortedByName() {
    host.call("['Currency','fetchCurrencyList']");
    JsonArray currencies = JsonParser.parseString((String) host.resolved.get(0)).getAsJsonArray();
    List<String> names = currencies.asList().stream().map(c -> c.getAsJsonObject().get("name").getAsString()).toList();
    assertEquals(names.stream().sorted().toList(), names);
    assertEquals(currencies.size(), currencies.asList().stream().map(c -> c.getAsJsonObject().get("code")).distinct().count());
    assertTrue(currencies.contains(JsonParser.parseString(USD)));
    assertTrue(currencies.contains(JsonParser.parseString("{code:'EUR',symbol:'\u20ac',name:'Euro'}")));
  }

  @Test
  public void fetchDefaultCurrencyResolvesTheDefaultLocalesAndRejectsWithoutCountry() {
    // Locale.ENGLISH has no country, so there is no default currency and the promise is rejected.
    Locale.setDefault(Locale.ENGLISH);
    assertTrue(host.call("['Currency','fetchDefaultCurrency']").startsWith("rejected java.lang.IllegalArgumentException"));
    Locale.setDefault(Locale.US);
    assertEquals("resolved " + USD + "\n" + NOT_FINISHING, host.call("['Currency','fetchDefaultCurrency']"));
  }

  @Test
  public void sendHTMLEmailStartsAPlainSubjectAndCleanedBody() {
    // Subject entities decode and its tags drop; the body keeps its text and bold but loses the
    // script, ending in two newlines; the recipient becomes a one-element array.
    assertEquals("started #Intent;action=android.intent.action.SEND;type=text/html;launchFlags=0x10000000;"
        + "S.android.intent.extra.SUBJECT=Hi%20%26%20welcome;end extras Bundle[{android.intent.extra.SUBJECT=Hi & welcome, "
        + "android.intent.extra.TEXT=Hello Ann\n\n, android.intent.extra.EMAIL=[ann@example.org]}]\n" + NOT_FINISHING,
        host.call(EMAIL));
    Spanned text = (Spanned) host.started.get(0).intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
    assertEquals(1, text.getSpans(0, text.length(), StyleSpan.class).length);
    // Without a mail app the send neither starts nor rejects; only the closing line prints.
    shadowOf(host.context.getPackageManager()).removeActivity(ComponentName.unflattenFromString("org.example/.Mail"));
    assertEquals(NOT_FINISHING, host.call(EMAIL));
  }

  @Test
  public void analyticsLogsEventsWithEveryNonNullParamAsTextAndUserProperties() {
    // Nested numbers arrive as Double, so count:3 logs 3.0; the null gift is left out, and null
    // params log an empty bundle.
    host.call("['Analytics','trackEvent','purchase',{item:'book',count:3,gift:null}]");
    host.call("['Analytics','trackEvent','open',null]");
    host.call("['Analytics','addGlobalProperty','plan','pro']");
    assertEquals("[logEvent purchase Bundle[{item=book, count=3.0}], logEvent open Bundle[{}], setUserProperty plan=pro]",
        ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(log -> log.msg).toList().toString());
  }

  @Test
  public void loginAnswersTheNewAccountEvenWhenLoggedInOrTheError() {
    // The Gigya session outlives calls, so the second login runs while already logged in, yet it
    // must report token-2's account.
    host.call("['GigyaBridge','login','token-1']");
    assertTrue(host.call("['GigyaBridge','login','token-2']").matches(
        "event gigyaLogin \\{uid=UID-token-2, signature=\\w+, email=token-2@example.org, signatureTimestamp=\\d+}\n.*"));
    // An empty token comes back as a gigyaLogin event carrying the 400 error, not as a rejection.
    assertEquals("event gigyaLogin {errorMessage=Missing login token, errorCode=400}\n" + NOT_FINISHING,
        host.call("['GigyaBridge','login','']"));
  }

  @Test
  public void setSessionAnswersItsAccountUntilLogout() {
    // After logout Gigya holds no session, so getAccount emits error 403.
    assertTrue(host.call("['GigyaBridge','setSession','tok','secret']").startsWith("event gigyaGetAccount {uid=UID-tok,"));
    assertEquals("event gigyaLogout {}\n" + NOT_FINISHING, host.call("['GigyaBridge','logout']"));
    assertEquals("event gigyaGetAccount {errorMessage=Not logged in, errorCode=403}\n" + NOT_FINISHING,
        host.call("['GigyaBridge','getAccount']"));
  }
}
