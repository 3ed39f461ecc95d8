// Stand-in for the source type of an unidentified library's index visitor (see IndexListener).
package indexing;

public interface IndexSource {
}
