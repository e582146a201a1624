/*
 * Launches the system contact picker, wrapped in a chooser titled "Choose Contact", under request
 * code PICK_CONTACT_REQUEST; the picked contact comes back through the activity result path, not
 * from this call.
 */
package com.elravo.contacts;

import android.content.Intent;
import android.provider.ContactsContract;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ContactsModule extends ReactContextBaseJavaModule {
  private ReactApplicationContext context;
  public static int PICK_CONTACT_REQUEST = 1;

  public ContactsModule(ReactApplicationContext reactContext) {
    super(reactContext);
    context = reactContext;
  }

  @Override
  public String getName() {
    return "Contacts";
  }

  @ReactMethod
  public void chooseContact(boolean hasPermission) {
    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
    intent = Intent.createChooser(intent, "Choose Contact");
    // The null options bundle starts the chooser with default launch options.
    context.startActivityForResult(intent, PICK_CONTACT_REQUEST, null);
  }
}
