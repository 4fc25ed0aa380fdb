package calrivan;

/** The bridge to a vendor push channel (Huawei, Xiaomi, JPush), found by class name; the vendor SDKs are not in this build. */
public interface CalrivanBridge {
}
