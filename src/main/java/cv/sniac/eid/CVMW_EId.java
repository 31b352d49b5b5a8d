/*
 * Wraps the native identity record read from a card. Each field comes back as a string from its
 * own native call, plus photo and card authentication key objects. Most getters declare
 * CVMW_Exception, but getKindOfTitle, getPlaceOfBirth and getResidence declare none. The photo and
 * key come back unowned, so they depend on this record, which is itself unowned when it comes from
 * EIDCard.getID.
 */
package cv.sniac.eid;

public class CVMW_EId extends CVMW_XMLDoc {
  /**
   * Native record address for this class level; zero after delete.
   */
  private transient long swigCPtr;

  /**
   * When cMemoryOwn is false, delete only drops the pointer and leaves freeing to the native
   * owner.
   */
  protected CVMW_EId(long cPtr, boolean cMemoryOwn) {
    super(cvmwJava_WrapperJNI.CVMW_EId_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CVMW_EId obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: a zeroed pointer skips the native free on later calls, including
   * from finalize.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cvmwJava_WrapperJNI.delete_CVMW_EId(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public String getDocumentVersion() throws CVMW_Exception {
    // Values come back as strings from native code with no parsing or checking in Java, and this
    // includes dates and height.
    return cvmwJava_WrapperJNI.CVMW_EId_getDocumentVersion(swigCPtr, this);
  }

  public String getDocumentType() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getDocumentType(swigCPtr, this);
  }

  public String getCountry() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getCountry(swigCPtr, this);
  }

  public String getGivenName() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getGivenName(swigCPtr, this);
  }

  public String getSurname() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getSurname(swigCPtr, this);
  }

  public String getGender() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getGender(swigCPtr, this);
  }

  public String getDateOfBirth() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getDateOfBirth(swigCPtr, this);
  }

  public String getNationality() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getNationality(swigCPtr, this);
  }

  public String getDocumentPAN() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getDocumentPAN(swigCPtr, this);
  }

  public String getValidityBeginDate() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getValidityBeginDate(swigCPtr, this);
  }

  public String getValidityEndDate() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getValidityEndDate(swigCPtr, this);
  }

  public String getHeight() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getHeight(swigCPtr, this);
  }

  public String getDocumentNumber() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getDocumentNumber(swigCPtr, this);
  }

  public String getCivilianIdNumber() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getCivilianIdNumber(swigCPtr, this);
  }

  public String getKindOfTitle() {
    // Declares no checked exception, unlike the neighbouring getters, so callers need no catch for
    // CVMW_Exception here.
    return cvmwJava_WrapperJNI.CVMW_EId_getKindOfTitle(swigCPtr, this);
  }

  public String getPlaceOfBirth() {
    return cvmwJava_WrapperJNI.CVMW_EId_getPlaceOfBirth(swigCPtr, this);
  }

  public String getResidence() {
    return cvmwJava_WrapperJNI.CVMW_EId_getResidence(swigCPtr, this);
  }

  public String getIssuingEntity() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getIssuingEntity(swigCPtr, this);
  }

  public String getLocalofRequest() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getLocalofRequest(swigCPtr, this);
  }

  public String getGivenNameFather() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getGivenNameFather(swigCPtr, this);
  }

  public String getSurnameFather() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getSurnameFather(swigCPtr, this);
  }

  public String getGivenNameMother() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getGivenNameMother(swigCPtr, this);
  }

  public String getSurnameMother() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getSurnameMother(swigCPtr, this);
  }

  public String getParents() throws CVMW_Exception {
    // A separate native call from the four parent-name getters above; Java does not build the
    // result from them.
    return cvmwJava_WrapperJNI.CVMW_EId_getParents(swigCPtr, this);
  }

  public CVMW_Photo getPhotoObj() throws CVMW_Exception {
    // Unowned wrapper: the caller doesn't free the photo and shouldn't use it after the record is
    // gone.
    return new CVMW_Photo(cvmwJava_WrapperJNI.CVMW_EId_getPhotoObj(swigCPtr, this), false);
  }

  public CVMW_PublicKey getCardAuthKeyObj() throws CVMW_Exception {
    // Also unowned, so it follows the same lifetime rule as the photo.
    return new CVMW_PublicKey(cvmwJava_WrapperJNI.CVMW_EId_getCardAuthKeyObj(swigCPtr, this), false);
  }

  public String getValidation() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getValidation(swigCPtr, this);
  }

  public String getMRZ1() throws CVMW_Exception {
    // Each MRZ line is fetched by its own native call.
    return cvmwJava_WrapperJNI.CVMW_EId_getMRZ1(swigCPtr, this);
  }

  public String getMRZ2() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getMRZ2(swigCPtr, this);
  }

  public String getMRZ3() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getMRZ3(swigCPtr, this);
  }

  public String getAccidentalIndications() throws CVMW_Exception {
    return cvmwJava_WrapperJNI.CVMW_EId_getAccidentalIndications(swigCPtr, this);
  }

}
