// Stand-in for Play Core's provider.
package servicecore;

public interface Provider {
    Object get();
}
