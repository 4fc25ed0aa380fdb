// Stand-in for the maker's pay library callback (lingopay): how a pay SDK hands back its answer.
package paycallback;

public interface PayCallback<T> {

    void onSuccess();

    void onFailure(T error);

    void cancel();
}
