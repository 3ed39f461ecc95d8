/*
 * Holds an app's shared preferences and a sender id taken from its options, and computes a short
 * hash of a public key stored in those preferences. The constructor opens the preferences and uses
 * options.gcmSenderId, or parses a sender id from options.appId when that is null. getFisKeyHash
 * locks on the preferences, decodes the stored key, hashes it with SHA-1, adjusts the first byte
 * and Base64-encodes the first 8 bytes. It returns null when no key is stored or when any decoding
 * or hashing step fails.
 */
package installations.persist;

import android.content.SharedPreferences;
import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import core.AppInstance;
import core.AppOptions;

public final class InstallationIdStore {

    public InstallationIdStore(AppInstance appInstance) {

        appInstance.ensureActive();

        final String PREFERENCES_NAME = "com.google.android.gms.appid";
        final int MODE_PRIVATE = 0;

        SharedPreferences preferences = appInstance.context.getSharedPreferences(
                PREFERENCES_NAME,
                MODE_PRIVATE
        );
        this.prefs = preferences;

        appInstance.ensureActive();

        AppOptions options = appInstance.options;
        String senderId = options.gcmSenderId;


        if (senderId == null) {

            appInstance.ensureActive();
            // options.appId must be non-null here, because startsWith is called on it directly.
            String packageName = options.appId;
            String CHAR_COLON = ":";


            // app ids starting with "1:" or "2:" carry the sender id as their second part
            String parsed = packageName;
            // Example: "1:12345:android:abc" splits into four parts and gives "12345". A prefixed
            // id with any other part count, or with an empty second part as in "1::android:abc",
            // gives null. An id without either prefix is used whole.
            if (packageName.startsWith("1:") || packageName.startsWith("2:")) {

                String[] items = packageName.split(CHAR_COLON);
                if (items.length != 4) {
                    parsed = null;
                } else {
                    String middle = items[1];
                    if (middle.isEmpty()) {
                        parsed = null;
                    } else {
                        parsed = middle;
                    }
                }
            }
            senderId = parsed;
        }

        this.appId = senderId;
    }

    public final SharedPreferences prefs;

    public final String appId;

    public static final String[] subtypes = new String[]{"*", "FCM", "GCM", ""};


    public final String getFisKeyHash() {
        InstallationIdStore _this = this;
        // Locks on the preferences object itself, so other code synchronizing on it is held off
        // while the key is read and hashed.
        synchronized (_this.prefs) {

            final String fisKeyPKeyName = "|S||P|";
            final String KEY_FACTORY_ALGORITHM_RSA = "RSA";
            final String HASH_ALGORITHM_SHA1 = "SHA1";

            String string = _this.prefs.getString(fisKeyPKeyName, null);

            if (string == null) {
                return null;
            } else {

                Key key;
                Exception e;
                try {

                    // The stored value must be URL-safe Base64 of an X.509-encoded RSA public key.
                    // A malformed string, a bad key spec or a missing algorithm leaves key null,
                    // and the method then returns null.
                    byte[] decoded = Base64.decode(string, Base64.URL_SAFE);
                    KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM_RSA);
                    key = keyFactory.generatePublic(new X509EncodedKeySpec(decoded));

                } catch (IllegalArgumentException ex) {

                    e = ex;
                    e.toString();
                    key = null;

                } catch (InvalidKeySpecException ex) {

                    e = ex;
                    e.toString();
                    key = null;

                } catch (NoSuchAlgorithmException ex) {

                    e = ex;
                    e.toString();
                    key = null;
                }

                if (key == null) {
                    return null;
                } else {
                    // getEncoded returns the key's X.509 encoding, so the hash covers the whole
                    // encoded key.
                    byte[] publicKeyEncoded = key.getEncoded();
                    byte bigger = 15;

                    try {

                        MessageDigest instance = MessageDigest.getInstance(HASH_ALGORITHM_SHA1);
                        byte[] digested = instance.digest(publicKeyEncoded);

                        int signature = digested[0];

                        // moves the first byte into the range 0x70..0x7f
                        int groupCode = 112;
                        // Only the low four bits of the first digest byte are kept before 112 is
                        // added, and the mask keeps the sum within a byte.
                        digested[0] = (byte) ((signature & bigger) + groupCode & 255);

                        int start = 0;
                        int length = 8;
                        // Only the first 8 of the 20 SHA-1 bytes are encoded.
                        String end = Base64.encodeToString(digested, start, length, 11);

                        return end;
                    } catch (NoSuchAlgorithmException ex) {
                        return null;
                    }
                }
            }
        }
    }

}
