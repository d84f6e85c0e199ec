package ads;

import android.content.Context;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import m1.x_2;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

import z7.eu2;
import z7.i0_2;
import z7.l0_2;
import z7.ru2;
import z7.su2;
import z7.xw1;

public final class KeyVault implements z7.s_2, ru2 {
    public static final KeyVault INSTANCE = new KeyVault();

    /**
     * Decrypts the embedded Base64 ciphertext. The key is the raw bytes of the R.string.joinall
     * resource in the platform default charset. Algorithm, transformation and IV strings come from
     * x_2.b, and mode 2 is Cipher.DECRYPT_MODE.
     */
    public static String decryptKey(Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] escape = Base64.decode("ev3JxoBVzqtEVNj2VPdukmTG9xGSwc2HzcTJ9F1TVRmKIrc1i3Y/15rcwRnQLaQgDyTXOoHswySOnow8vxsc9A==", 0);
        SecretKeySpec key = new SecretKeySpec(context.getResources().getString(R.string.joinall).getBytes(), x_2.b("1BD97EC065B2FC9581465D66C24C22AE"));
        Cipher cipher = Cipher.getInstance(x_2.b("93F10E7736FA5EBF3A7B3595E26B182407D96C021F291E5AB99389A7DEC93628"));
        cipher.init(2, key, new IvParameterSpec(x_2.b("C2DEEBD14BA71AC04A3130B9D2473962").getBytes()));
        // The plaintext is decoded with the default charset. Bad key length or padding surfaces as
        // the declared exceptions.
        return new String(cipher.doFinal(escape));
    }

    // Ranks a codec by its name: 1 for software codecs, -1 for the raw MTK audio decoder before API 26, else 0.
    @Override
    public int c_4(Object codecObject) {
        String codecName = ((eu2) codecObject).a;
        Pattern pattern = su2.a;
        int level = codecName.startsWith("OMX.google") ? 1 : 0;
        // Names starting with OMX.google or c2.android rank 1. The MTK exception applies only to
        // the remaining names.
        if (level == 0 && !codecName.startsWith("c2.android")) {
            if (xw1.a < 26) {
                return codecName.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0;
            }
            return 0;
        }
        return 1;
    }

    @Override
    public l0_2 p(int alg0, int bufferSize) {
        // Both arguments are ignored. Each call returns a new z7.p_2.
        return new z7.p_2();
    }

    @Override
    public void i() {
    }

    @Override
    public void f(i0_2 flag) {
    }
}
