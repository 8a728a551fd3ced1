// Stand-in for AnyLayer, which no registry here serves: binds a layer's views.
package per.goweii.anylayer;

public interface u {
    void a(a0 layer);
}
