/*
 * Tests the card API through one shared reader. Each test writes the card as key=value lines to
 * the CVMW_CARD file, then fetches the card, so the file written last decides what getEIDCard
 * returns. The helpers build byte arrays and temp files beside that file. The reader, test mode
 * and config entries are shared by all tests, and the test that turns test mode on turns it off
 * again.
 */
package cv.sniac.eid;

import static cv.sniac.eid.CVMW_Notes.CVMW_NOTES_PERSONAL;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.Test;

/** The card in the stand-in's reader is the file CVMW_CARD names, which each test writes. */
public class CVMW_EIDCardTest {
  /**
   * When CVMW_CARD is unset, getenv returns null and Paths.get throws while the class loads, so no
   * test runs.
   */
  static final Path CARD = Paths.get(System.getenv("CVMW_CARD"));
  /**
   * Shared by all tests and never deleted; notes written through one card are read back through a
   * later card from this reader.
   */
  static final CVMW_ReaderContext reader = new CVMW_ReaderContext();

  static CVMW_EIDCard insert(String... lines) throws Exception {
    // Lines are joined with newlines and no trailing newline; insert() with no arguments writes an
    // empty file, which still counts as a card.
    Files.writeString(CARD, String.join("\n", lines));
    return reader.getEIDCard();
  }

  static CVMW_ByteArray bytes(String text) {
    // The size is the char count, and getBytes uses the default charset; for the ASCII strings
    // here they agree, e.g. "second" gives 6 bytes and size 6.
    return new CVMW_ByteArray(text.getBytes(), text.length());
  }

  static String file(String content) throws Exception {
    // Returns the path of a new file named with prefix "f" and no suffix in the card file's
    // directory, holding content.
    return Files.writeString(Files.createTempFile(CARD.getParent(), "f", ""), content).toString();
  }

  @Test
  public void readsTheIdentityOfTheCardInTheReader() throws Exception {
    CVMW_EId id = insert("# comment", "GivenName=Ana", "KindOfTitle=CNI").getID();
    // The expected value ends with a space because getMRZ1 gives an empty string here: "Ana" + " "
    // + "CNI" + " " + "".
    assertEquals("Ana CNI ", id.getGivenName() + " " + id.getKindOfTitle() + " " + id.getMRZ1());
  }

  @Test
  public void noCardAndTestCardsOutsideTestModeAreRefused() throws Exception {
    Files.deleteIfExists(CARD);
    assertThrows(CVMW_Exception.class, reader::getEIDCard);
    // A card marked TestCard=1 is refused until test mode is on.
    assertThrows(CVMW_Exception.class, () -> insert("TestCard=1"));
    CVMW_Config.SetTestMode(true);
    reader.getEIDCard();
    // Test mode is turned off again so later tests on the shared reader see the normal refusal.
    CVMW_Config.SetTestMode(false);
  }

  @Test
  public void callbackSeesTheCardInsertedThenRemoved() throws Exception {
    Files.deleteIfExists(CARD);
    LinkedBlockingQueue<String> events = new LinkedBlockingQueue<>();
    CVMW_ReaderContext watched = new CVMW_ReaderContext();
    watched.SetEventCallback((id, type, data) -> events.add(id + ":" + type + ":" + data), "d");
    // Events come as id:type:data, with "d" passed back unchanged. With no card file, registering
    // gives 0:2, inserting gives 1:1 and removing gives 1:2. If an event takes longer than 2
    // seconds, poll returns null and the assert fails.
    assertEquals("0:2:d", events.poll(2, SECONDS));
    insert();
    assertEquals("1:1:d", events.poll(2, SECONDS));
    Files.delete(CARD);
    assertEquals("1:2:d", events.poll(2, SECONDS));
    watched.delete();
  }

  @Test
  public void identityAsXmlIsEscapedInGetterOrder() throws Exception {
    CVMW_EIDCard card = insert("Surname=A&B\"", "GivenName=<x>");
    // Elements follow getter order, so GivenName comes before Surname even though Surname is
    // written first. &, <, > and " are escaped, e.g. A&B" becomes A&amp;B&quot;.
    assertTrue(card.getXmlEIDDoc(new CVMW_XmlUserRequestedInfo()).getEIDXML()
        .endsWith("<EID>\n  <GivenName>&lt;x&gt;</GivenName>\n  <Surname>A&amp;B&quot;</Surname>\n</EID>\n"));
  }

  @Test
  public void personalNotesStayInTheReaderUntilCleared() throws Exception {
    CVMW_EIDCard card = insert();
    card.writePersonalNotes(bytes("1st"), CVMW_NOTES_PERSONAL);
    assertTrue(card.writePersonalNotes(bytes("second"), CVMW_NOTES_PERSONAL));
    // The second write replaced the first, so a fresh card from the same reader reads "second",
    // not "1st".
    assertEquals("second", insert().readPersonalNotes(CVMW_NOTES_PERSONAL));
    assertTrue(card.clearPersonalNotes(CVMW_NOTES_PERSONAL));
    assertEquals("", card.readPersonalNotes(CVMW_NOTES_PERSONAL));
    assertThrows(CVMW_ExBadUsage.class, () -> card.writePersonalNotes(null, CVMW_NOTES_PERSONAL));
  }

  @Test
  public void certificateStoreIndexesTheCardsThenTheAdded() throws Exception {
    CVMW_EIDCard card = insert("RootCert=r", "CACert=c", "AuthenticationCert=a");
    CVMW_Certificates store = card.getCertificates();
    CVMW_Certificate added = store.addCertificate(bytes("x"));
    // The card lines give three certificates and addCertificate makes four in all: 3 + 4 = 7. Card
    // index 2 is AuthenticationCert, full-list index 3 is the added one, and 4 or card index 3 is
    // out of range.
    assertEquals(7, store.countFromCard() + store.countAll());
    assertEquals(CVMW_Object.getCPtr(card.getAuthenticationCert()), CVMW_Object.getCPtr(store.getCertFromCard(2)));
    assertEquals(CVMW_Object.getCPtr(added), CVMW_Object.getCPtr(store.getCert(3)));
    assertThrows(CVMW_ExBadUsage.class, () -> store.getCert(4));
    assertThrows(CVMW_ExBadUsage.class, () -> store.getCertFromCard(3));
    // With no SignatureCert line, asking for that certificate is a usage error.
    assertThrows(CVMW_ExBadUsage.class, card::getSignatureCert);
  }

  @Test
  public void sodCheckNeedsTheCardsCA() throws Exception {
    CVMW_EIDCard card = insert("SodCA=ca");
    CVMW_Certificates store = card.getCertificates();
    // With the check on, reads fail unless the card's SodCA value is among the added SOD CAs.
    // "other" makes getID fail, adding "ca" lets getSod pass, the reset makes getSod fail again,
    // and turning the check off lets getID pass.
    card.doSODCheck(true);
    store.addToSODCAs(bytes("other"));
    assertThrows(CVMW_Exception.class, card::getID);
    store.addToSODCAs(bytes("ca"));
    card.getSod();
    store.resetSODCAs();
    assertThrows(CVMW_Exception.class, card::getSod);
    card.doSODCheck(false);
    card.getID();
  }

  @Test
  public void ownedObjectsAreFreedOnce() throws Exception {
    CVMW_EIDCard card = insert();
    CVMW_Fingerprints prints = card.getFingerprintInfo(file("minutiae"));
    prints.delete();
    // The second delete does nothing because the first cleared the pointer; the same holds for the
    // exception wrapper's own delete.
    prints.delete();
    CVMW_ExBadUsage usage = new CVMW_ExBadUsage();
    usage.delete();
    usage.delete();
    assertThrows(CVMW_Exception.class, () -> card.getFingerprintInfo("missing"));
  }

  @Test
  public void xadesDigestsEachFileForTheSignerWithTheRightPin() throws Exception {
    CVMW_EIDCard card = insert("Pin=1", "SignatureCert=Ana");
    String[] paths = {file("a"), file("b")};
    // With PIN "1" and two paths, the returned bytes form one document that names the
    // SignatureCert holder and has one digest entry per file.
    String doc = new String(card.SignXades("1", paths, 2).GetBytes());
    assertTrue(doc.contains("\"XAdES-BES\" signer=\"Ana\""));
    assertTrue(doc.contains(paths[0] + "\" digestMethod=\"FNV-1a-64\" digest=\"af63dc4c8601ec8c\""));
    assertTrue(doc.contains("digest=\"af63df4c8601f1a5\""));
    // A wrong PIN throws CVMW_ExBadTransaction and writes no .xades file; with the right PIN, each
    // file gets its own path + ".xades" document.
    assertThrows(CVMW_ExBadTransaction.class, () -> card.SignXadesIndividual("2", paths, 1));
    assertFalse(Files.exists(Paths.get(paths[0] + ".xades")));
    card.SignXadesIndividual("1", paths, 2);
    assertTrue(Files.readString(Paths.get(paths[1] + ".xades")).contains("digest=\"af63df4c8601f1a5\""));
    // A count of 3 with only two paths is a usage error.
    assertThrows(CVMW_ExBadUsage.class, () -> card.SignXades("1", paths, 3));
    assertThrows(CVMW_Exception.class, () -> card.SignXadesA("1", new String[] {"missing"}, 1));
  }

  @Test
  public void pdfSignatureIsAppendedWithEachOverloadsArguments() throws Exception {
    CVMW_EIDCard card = insert("Pin=1", "SignatureCert=Ana");
    Path pdf = Paths.get(file("%PDF-1.4\n"));
    CVMW_PDFSignature signature = new CVMW_PDFSignature(pdf.toString());
    // The first overload returns 0 and appends page=2 duration=30 stamp=true. The second appends
    // page=3 with x and y in six-decimal form, and its null graphic and tsa show as empty.
    assertEquals(0, card.SignPDF(signature, 30, 2, true, "1", "stamp", "tsa"));
    assertTrue(Files.readString(pdf).endsWith("=Ana\n% page=2 duration=30 stamp=true graphic=stamp tsa=tsa\n%%EOF\n"));
    card.SignPDF(signature, 3, 10.5, 20, "1", null, null);
    assertTrue(Files.readString(pdf).endsWith("\n% page=3 x=10.500000 y=20.000000 graphic= tsa=\n%%EOF\n"));
    CVMW_PDFSignature notPdf = new CVMW_PDFSignature(file("a"));
    // A file holding just "a" cannot take a PDF signature.
    assertThrows(CVMW_Exception.class, () -> card.SignPDF(notPdf, 1, 1, 1, "1", "", ""));
  }

  @Test
  public void configEntriesAreSharedByGroupAndName() throws Exception {
    new CVMW_Config(CVMW_Param.CVMW_PARAM_XSIGN_TSAURL).setString("tsa");
    // The enum entry and the xsign/tsa_url pair reach the same value, so "unused" is ignored once
    // "tsa" is set. A XAdES-T document then carries <TSA url="tsa"/>.
    assertEquals("tsa", new CVMW_Config("xsign", "tsa_url", "unused").getString());
    assertTrue(new String(insert("Pin=1").SignXadesT("1", new String[0], 0).GetBytes()).contains("<TSA url=\"tsa\"/>"));
    new CVMW_Config("pin", "retries", 3).setLong(5);
    assertEquals(5, new CVMW_Config("pin", "retries", 3).getLong());
    // The retries value stays at 5 for a new Config, and reading a string entry with getLong is a
    // usage error.
    assertThrows(CVMW_ExBadUsage.class, new CVMW_Config("xsign", "tsa_url", "")::getLong);
  }
}
