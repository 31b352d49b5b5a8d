package cv.sniac.eid;

/**
 * Reads the card in the reader and prints its holder. The README shows how to run it.
 */
public class ReadCardExample {
  public static void main(String[] args) throws CVMW_Exception {
    CVMW_ReaderContext reader = new CVMW_ReaderContext();
    CVMW_EId id = reader.getEIDCard().getID();
    System.out.println(id.getGivenName() + " " + id.getSurname() + ", document " + id.getDocumentNumber());
    reader.delete();
  }
}
