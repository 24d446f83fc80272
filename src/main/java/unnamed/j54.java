package unnamed;

// Kotlin's observable property: a change is stored only when beforeChange accepts it, then afterChange runs.
public abstract class j54<V> {
    private volatile V value;

    public j54(V initialValue) {
        this.value = initialValue;
    }

    public V getValue(Object thisRef, j64<?> property) {
        return value;
    }

    public void setValue(Object thisRef, j64<?> property, V newValue) {
        V oldValue = value;
        if (!beforeChange(property, oldValue, newValue)) {
            return;
        }
        value = newValue;
        afterChange(property, oldValue, newValue);
    }

    protected abstract boolean beforeChange(j64<?> property, V oldValue, V newValue);

    protected abstract void afterChange(j64<?> property, V oldValue, V newValue);
}
