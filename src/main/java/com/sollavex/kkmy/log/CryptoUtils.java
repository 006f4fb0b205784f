/*
 * Encrypts and decrypts strings with a key tied to a seed string. On Android P and later both
 * directions go to KeystoreCrypto; before that, an AES key is rebuilt from the seed and the
 * ciphertext travels as uppercase hex. Both methods branch on the same version test, so text must
 * be decrypted on the same side of that test it was encrypted on.
 */
package com.sollavex.kkmy.log;

import android.content.Context;
import android.os.Build;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
	public static String encrypt(Context context, String seedStr, String content) throws Exception {
		if (isPieOrLater()) {
			return KeystoreCrypto.encrypt(context, content, seedStr);
		}
		// getBytes here and new String in decrypt both use the platform default charset.
		final byte[] seed = seedStr.getBytes();
		byte[] bySeed = generateKey(seed);
		byte[] byContent = content.getBytes();
		byte[] byEncrypted = encryptAes(bySeed, byContent);
		return bytesToHex(byEncrypted);
	}

	public static String decrypt(Context context, String seedStr, String encrypted) throws Exception {
		if (isPieOrLater()) {
			return KeystoreCrypto.decrypt(context, encrypted, seedStr);
		}
		byte[] bySeed = generateKey(seedStr.getBytes());
		byte[] encryptionByte = hexToBytes(encrypted);
		byte[] decryptionByte = decryptAes(bySeed, encryptionByte);
		return new String(decryptionByte);
	}

	private static boolean isPieOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
	}

	/**
	 * The generator draws its 128 key bits from a SecureRandom seeded with seed before init, so
	 * decrypt can rebuild the key that encrypt used.
	 */
	private static byte[] generateKey(byte[] seed) throws Exception {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		SecureRandom secureRandom = SecureRandom.getInstance("", "Crypto");
		secureRandom.setSeed(seed);
		kgen.init(128, secureRandom);
		return kgen.generateKey().getEncoded();
	}

	private static byte[] encryptAes(byte[] bySeed, byte[] content) throws Exception {
		SecretKeySpec key = new SecretKeySpec(bySeed, "AES");
		// A bare AES transformation leaves mode and padding to provider defaults; decryptAes asks
		// for the same one so the two match.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return cipher.doFinal(content);
	}

	private static byte[] decryptAes(byte[] bySeed, byte[] encrypted) throws Exception {
		SecretKeySpec key = new SecretKeySpec(bySeed, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(encrypted);
	}

	/**
	 * Reads two hex digits per byte, so an odd trailing digit is ignored; FF gives 255, which
	 * byteValue wraps to -1.
	 */
	private static byte[] hexToBytes(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16)
					.byteValue();
		}
		return bytes;
	}

	private static String bytesToHex(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			appendHexByte(sb, bytes[i]);
		}
		return sb.toString();
	}

	/**
	 * Masking after the shift keeps the high nibble in 0 to 15 even for negative bytes: -1 gives
	 * FF.
	 */
	private static void appendHexByte(StringBuffer sb, byte b) {
		sb.append("0123456789ABCDEF".charAt(b >> 4 & 0xf)).append(
				"0123456789ABCDEF".charAt(b & 0xf));
	}
}
