package se.evrivik.lib.mfr.auth;

import android.provider.Settings;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import se.evrivik.lib.util.log.Logger;

public class Credentials implements Encodable {

  //------------------------------------------------------------------------
  // Instance data members
  //

  // Properties
  public   String    username;
  public   String    password;

  //------------------------------------------------------------------------
  // Constructors
  //

  public Credentials() {
  }

  /**
   * Create an instance with the supplied values.
   *
   * @param username  The user's name.
   * @param password  The user's password.
   */
  public Credentials(String username, String password) {
    this.username = username;
    this.password = password;
  }

  //------------------------------------------------------------------------
  // Overridden methods
  //

  /**
   * Decode the supplied string and use it to populate this instance.
   *
   * @param encoded   Encoded credential data.
   */
  @Override public void decode(String encoded) {
    if (encoded != null) {
      try {
        encoded = new String(Base64.decode(encoded, Base64.DEFAULT), "UTF-8");
        int ifs = encoded.lastIndexOf(separator());
        username = encoded.substring(0, ifs);
        password = unscramble(encoded.substring(ifs + 1), username);
      }
      catch (IndexOutOfBoundsException exp) {
        Logger.warn("Error decoding credentials", exp);
      }
      catch (UnsupportedEncodingException exp) {
        Logger.warn("Error decoding credentials", exp);
      }
    }
  }

  /**
   * Encode the local credential data as a Base64 string.
   *
   * @param scramble  Set to {@code true} to store the password scrambled.
   * @return The base64(username:password) string or {@code null} if the
   *         credentials have not been set.
   */
  @Override public String encode(boolean scramble) {
    String encoded = null;
    if (username != null && username.length() != 0 && password != null) {
      encoded = username + separator() + maybeScramble(password, username, scramble);
      byte[] bytes;
      try {
        bytes = encoded.getBytes("UTF-8");
      }
      catch (UnsupportedEncodingException exp) {
        Logger.error("UTF-8 not available?!", exp);
        bytes = encoded.getBytes();
      }
      encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
    return encoded;
  }

  //------------------------------------------------------------------------
  // Private methods
  //

  /**
   * Scramble the password when required.
   *
   * @param password  The real password.
   * @param qualifier A value used as part of the scrambling process.
   * @param scramble  Set to {@code true} to scramble the password.
   * @return The scrambled or the unchanged password.
   */
  private String maybeScramble(String password, String qualifier, boolean scramble) {
    return (shouldScramble(scramble) ? scramble(password, qualifier) : password);
  }

  //------------------------------------------------------------------------
  // Protected methods
  //

  protected boolean shouldScramble(boolean scramble) {
    return scramble;
  }

  /**
   * Get the separator to use to separate username and password fields.
   *
   * @return The separator to use to separate username and password fields.
   */
  protected String separator() {
    return ":";
  }

  /**
   * Encrypt the supplied password.
   *
   * @param password  The password to encrypt.
   * @param qualifier A value used as part of the scrambling process.
   *
   * @return The encrypted password, or the supplied one on error.
   */
  protected String scramble(String password, String qualifier) {

    String  result = password;
    try {
      byte[] data;
      try {
        data = (qualifier + password).getBytes("UTF-8");
      } catch (UnsupportedEncodingException e) {
        Logger.error("UTF-8 not available?!", e);
        data = (qualifier + password).getBytes();
      }
      data = createCipher(true).doFinal(data);
      result = Base64.encodeToString(data, Base64.NO_WRAP);
    }
    catch (Exception cause) {
      Logger.error("Error scrambling password", cause);
    }

    return result;
  }

  /**
   * Descramble the supplied password.
   *
   * @param password  The password to descramble.
   * @param qualifier A value used as part of the scrambling process.
   *
   * @return The real password, or the supplied one on error.
   */
  protected String unscramble(String password, String qualifier) {

    String  result = password;
    try {
      byte[]  data;
      data = Base64.decode(password, Base64.DEFAULT);
      data = createCipher(false).doFinal(data);
      String  decrypted;
      try {
        decrypted = new String(data, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        Logger.error("UTF-8 not available?!", e);
        decrypted = new String(data);
      }
      result = decrypted.substring(qualifier.length());
    }
    catch (Exception cause) {
      Logger.error("Error descrambling password", cause);
    }

    return result;
  }

  private Cipher createCipher(boolean encrypt) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
    String  seed = Settings.Secure.ANDROID_ID;
    SecretKeySpec key = makeKey(seed);
    IvParameterSpec iv = makeIv(seed);
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, iv);
    return cipher;
  }

  private SecretKeySpec makeKey(String pwd) {
    pwd = padTo(pwd, 16);
    return new SecretKeySpec(pwd.getBytes(), "AES");
  }

  private IvParameterSpec makeIv(String pwd) {
    pwd = padTo(pwd, 16);
    return new IvParameterSpec(pwd.getBytes());
  }

  private String padTo(String pwd, int size) {
    StringBuilder buf = new StringBuilder(pwd);
    while (buf.length() < size) {
      buf.append(pwd);
    }
    // ASSERT: buf.length() >= size.
    buf.setLength(size);
    return buf.toString();
  }

}
