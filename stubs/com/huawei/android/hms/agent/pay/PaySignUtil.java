// Replacement for HMS's pay sign helper: signs and checks for real with RSA.
package com.huawei.android.hms.agent.pay;

import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

public final class PaySignUtil {
    /** signs the request's non-empty fields but sign; null when it can't */
    public static String calculateSignString(PayReq payReq, String privateKey) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
            signature.update(signContent(payReq));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean checkSign(PayResultInfo result, String publicKey) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            signature.update(signContent(result));
            return signature.verify(Base64.getDecoder().decode(result.sign));
        } catch (Exception e) {
            return false;
        }
    }

    /** key=value of each non-empty public field but sign, sorted by key, joined with & */
    private static byte[] signContent(Object entity) throws IllegalAccessException {
        Map<String, String> fields = new TreeMap<>();
        for (Field field : entity.getClass().getFields()) {
            Object value = field.get(entity);
            if (!field.getName().equals("sign") && value != null && !value.toString().isEmpty()) {
                fields.put(field.getName(), value.toString());
            }
        }
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            content.append(content.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
        }
        return content.toString().getBytes(StandardCharsets.UTF_8);
    }
}
