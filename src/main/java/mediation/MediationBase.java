package mediation;

import android.util.SparseArray;

// The base of the mediation adapters: a keyed SparseArray message in, and the adapter's own
// values out.
public abstract class MediationBase {
    public abstract Object applyFunction(int code, SparseArray arr, Class clazz);

    public abstract SparseArray get();
}
