// Stand-in for AnyLayer, which no registry here serves: told when a layer is shown (a) and dismissed (b).
package per.goweii.anylayer;

public interface y {
    void a(a0 layer);

    void b(a0 layer);
}
