/*
 * Wraps a native identity card and gives access to its data, certificates, root public key,
 * personal notes and fingerprint info. It can also sign files and PDF documents. Data and
 * certificate getters return wrappers without ownership, tied to the card's native memory.
 * Fingerprint info and XAdES signature bytes come back owned, so they are freed when the caller
 * deletes them or they are finalized. Deletion frees the card only if it is owned, then zeroes the
 * pointer and continues to the superclass.
 */
package cv.sniac.eid;

public class CVMW_EIDCard extends CVMW_SmartCard {
  /**
   * Native card address for this class level; zero after delete.
   */
  private transient long swigCPtr;

  protected CVMW_EIDCard(long cPtr, boolean cMemoryOwn) {
    super(cvmwJava_WrapperJNI.CVMW_EIDCard_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CVMW_EIDCard obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: once the pointer is zero, later calls from user code or finalize
   * skip the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cvmwJava_WrapperJNI.delete_CVMW_EIDCard(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * The returned document is not owned by the caller. Its native memory belongs to this card, so
   * don't use it after the card is deleted.
   */
  public CVMW_EIDXML_Doc getXmlEIDDoc(CVMW_XmlUserRequestedInfo iUserRequestedInfo) {
    return new CVMW_EIDXML_Doc(cvmwJava_WrapperJNI.CVMW_EIDCard_getXmlEIDDoc(swigCPtr, this, CVMW_XmlUserRequestedInfo.getCPtr(iUserRequestedInfo), iUserRequestedInfo), false);
  }

  public CVMW_EId getID() throws CVMW_Exception {
    // Not owned by the caller, so the identity data stays usable only while the card is alive.
    return new CVMW_EId(cvmwJava_WrapperJNI.CVMW_EIDCard_getID(swigCPtr, this), false);
  }

  public CVMW_Sod getSod() throws CVMW_Exception {
    // Also unowned and tied to the card.
    return new CVMW_Sod(cvmwJava_WrapperJNI.CVMW_EIDCard_getSod(swigCPtr, this), false);
  }

  public CVMW_CardVersionInfo getVersionInfo() throws CVMW_Exception {
    return new CVMW_CardVersionInfo(cvmwJava_WrapperJNI.CVMW_EIDCard_getVersionInfo(swigCPtr, this), false);
  }

  public boolean writePersonalNotes(CVMW_ByteArray iData, CVMW_Notes iWriteCmd) throws CVMW_Exception {
    // The enum's integer value selects the write command, and the boolean comes straight from the
    // native call.
    return cvmwJava_WrapperJNI.CVMW_EIDCard_writePersonalNotes(swigCPtr, this, CVMW_ByteArray.getCPtr(iData), iData, iWriteCmd.swigValue());
  }

  public boolean clearPersonalNotes(CVMW_Notes iDataToClear) throws CVMW_Exception {
    // A null enum throws NullPointerException before reaching native code.
    return cvmwJava_WrapperJNI.CVMW_EIDCard_clearPersonalNotes(swigCPtr, this, iDataToClear.swigValue());
  }

  public String readPersonalNotes(CVMW_Notes iReadCmd) throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EIDCard_readPersonalNotes(swigCPtr, this, iReadCmd.swigValue());
  }

  public CVMW_Certificate getCert(CVMW_CertifType iType) throws CVMW_Exception {
    // The card answers this itself rather than through a certificate store, and the result is not
    // owned.
    return new CVMW_Certificate(cvmwJava_WrapperJNI.CVMW_EIDCard_getCert(swigCPtr, this, iType.swigValue()), false);
  }

  public CVMW_Certificate getRootCert() throws CVMW_Exception {
    return new CVMW_Certificate(cvmwJava_WrapperJNI.CVMW_EIDCard_getRootCert(swigCPtr, this), false);
  }

  public CVMW_Certificate getCACert() throws CVMW_Exception {
    return new CVMW_Certificate(cvmwJava_WrapperJNI.CVMW_EIDCard_getCACert(swigCPtr, this), false);
  }

  public CVMW_Certificate getSignatureCert() throws CVMW_Exception {
    return new CVMW_Certificate(cvmwJava_WrapperJNI.CVMW_EIDCard_getSignatureCert(swigCPtr, this), false);
  }

  public CVMW_Certificate getAuthenticationCert() throws CVMW_Exception {
    return new CVMW_Certificate(cvmwJava_WrapperJNI.CVMW_EIDCard_getAuthenticationCert(swigCPtr, this), false);
  }

  public CVMW_PublicKey getRootCAPubKey() throws CVMW_Exception {
    // Not owned, so it becomes unusable once the card is deleted.
    return new CVMW_PublicKey(cvmwJava_WrapperJNI.CVMW_EIDCard_getRootCAPubKey(swigCPtr, this), false);
  }

  public void doSODCheck(boolean iCheck) throws CVMW_Exception {
    // The flag is passed to native code as given and the Java side keeps no state for it.
    cvmwJava_WrapperJNI.CVMW_EIDCard_doSODCheck(swigCPtr, this, iCheck);
  }

  public CVMW_Fingerprints getFingerprintInfo(String iTemplateFilePath) throws CVMW_Exception {
    // True makes the returned wrapper own its native object, which is freed when that wrapper is
    // deleted or finalized.
    return new CVMW_Fingerprints(cvmwJava_WrapperJNI.CVMW_EIDCard_getFingerprintInfo(swigCPtr, this, iTemplateFilePath), true);
  }

  public CVMW_ByteArray SignXades(String iPrivKeyPin, String[] iFilesPathsToSign, long iFilesCount) throws CVMW_Exception {
    // The count is passed as given rather than taken from the array's length, so keep the two
    // matching. The returned bytes are owned by the caller.
    return new CVMW_ByteArray(cvmwJava_WrapperJNI.CVMW_EIDCard_SignXades(swigCPtr, this, iPrivKeyPin, iFilesPathsToSign, iFilesCount), true);
  }

  public CVMW_ByteArray SignXadesT(String iPrivKeyPin, String[] iFilesPathsToSign, long iFilesCount) throws CVMW_Exception {
    return new CVMW_ByteArray(cvmwJava_WrapperJNI.CVMW_EIDCard_SignXadesT(swigCPtr, this, iPrivKeyPin, iFilesPathsToSign, iFilesCount), true);
  }

  public CVMW_ByteArray SignXadesA(String iPrivKeyPin, String[] iFilesPathsToSign, long iFilesCount) throws CVMW_Exception {
    return new CVMW_ByteArray(cvmwJava_WrapperJNI.CVMW_EIDCard_SignXadesA(swigCPtr, this, iPrivKeyPin, iFilesPathsToSign, iFilesCount), true);
  }

  public void SignXadesIndividual(String iPrivKeyPin, String[] iFilesPathsToSign, long iFilesCount) throws CVMW_Exception {
    // Unlike the three methods above, these return nothing to Java.
    cvmwJava_WrapperJNI.CVMW_EIDCard_SignXadesIndividual(swigCPtr, this, iPrivKeyPin, iFilesPathsToSign, iFilesCount);
  }

  public void SignXadesTIndividual(String iPrivKeyPin, String[] iFilesPathsToSign, long iFilesCount) throws CVMW_Exception {
    cvmwJava_WrapperJNI.CVMW_EIDCard_SignXadesTIndividual(swigCPtr, this, iPrivKeyPin, iFilesPathsToSign, iFilesCount);
  }

  public void SignXadesAIndividual(String iPrivKeyPin, String[] iFilesPathsToSign, long iFilesCount) throws CVMW_Exception {
    cvmwJava_WrapperJNI.CVMW_EIDCard_SignXadesAIndividual(swigCPtr, this, iPrivKeyPin, iFilesPathsToSign, iFilesCount);
  }

  public int SignPDF(CVMW_PDFSignature ioImportedSig, int iSignatureDurationMins, int iPageNumber, boolean iShowStamp, String iPrivKeyPin, String iGraphicDescriptor, String iTSAUrl) throws CVMW_Exception {
    // The signature object is passed both as an address and as the Java object. This overload
    // takes a duration in minutes, a page number and a stamp flag, and returns the native int
    // result.
    return cvmwJava_WrapperJNI.CVMW_EIDCard_SignPDF__SWIG_0(swigCPtr, this, CVMW_PDFSignature.getCPtr(ioImportedSig), ioImportedSig, iSignatureDurationMins, iPageNumber, iShowStamp, iPrivKeyPin, iGraphicDescriptor, iTSAUrl);
  }

  public int SignPDF(CVMW_PDFSignature ioImportedSig, int iPageNumber, double iGraphicsDescDispositionX, double iGraphicsDescDispositionY, String iPrivKeyPin, String iGraphicDescriptor, String iTSAUrl) throws CVMW_Exception {
    // This overload places the graphic by X and Y coordinates instead of taking a duration and a
    // stamp flag.
    return cvmwJava_WrapperJNI.CVMW_EIDCard_SignPDF__SWIG_1(swigCPtr, this, CVMW_PDFSignature.getCPtr(ioImportedSig), ioImportedSig, iPageNumber, iGraphicsDescDispositionX, iGraphicsDescDispositionY, iPrivKeyPin, iGraphicDescriptor, iTSAUrl);
  }

}
