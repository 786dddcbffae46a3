// Stand-in for DSBridge's CompletionHandler (DSBridge is not on Maven Central).
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T value);
}
