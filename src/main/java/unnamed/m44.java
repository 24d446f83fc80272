package unnamed;

// Kotlin's reference to a mutable member property, made from its owner, name and getter signature.
public class m44 implements j64<Object> {
    public m44(Class<?> owner, String name, String signature, int flags) {
    }
}
