package app.observer;

/**
 * Stateless supplier; every call to c returns the same j.j_2.a value.
 */
public final class UnitSupplier extends j.o.c.k_2 implements j.o.b.a {
    public static final UnitSupplier INSTANCE = new UnitSupplier();

    public UnitSupplier() {
        super(0);
    }

    @Override
    public Object c() {
        return j.j_2.a;
    }
}
