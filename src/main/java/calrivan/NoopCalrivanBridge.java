/*
 * Empty CalrivanBridge that BridgeFactory returns when nothing else loads.
 */
package calrivan;

public class NoopCalrivanBridge implements CalrivanBridge {
}
