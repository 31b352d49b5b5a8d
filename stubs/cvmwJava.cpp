// Stand-in for the native eID middleware and card reader, which can't be had here. The card in the
// reader is the text file named by CVMW_CARD (no file: no card); nothing here is cryptographic.
#include <jni.h>
#include <unistd.h>
#include <atomic>
#include <chrono>
#include <ctime>
#include <deque>
#include <fstream>
#include <iterator>
#include <map>
#include <set>
#include <sstream>
#include <string>
#include <thread>
#include <vector>
using std::string;

#define F(ret, name) extern "C" JNIEXPORT ret JNICALL Java_cv_sniac_eid_cvmwJava_1WrapperJNI_##name
#define SELF JNIEnv *e, jclass, jlong p, jobject
#define CARD ((Card *)p)
#define STORE ((Store *)p)
#define FIELDS X(DocumentVersion) X(DocumentType) X(Country) X(GivenName) X(Surname) X(Gender) X(DateOfBirth) \
  X(Nationality) X(DocumentPAN) X(ValidityBeginDate) X(ValidityEndDate) X(Height) X(DocumentNumber) \
  X(CivilianIdNumber) X(KindOfTitle) X(PlaceOfBirth) X(Residence) X(IssuingEntity) X(LocalofRequest) \
  X(GivenNameFather) X(SurnameFather) X(GivenNameMother) X(SurnameMother) X(Parents) X(Validation) \
  X(MRZ1) X(MRZ2) X(MRZ3) X(AccidentalIndications)

// Every native object derives from Obj alone, so its address is also the address of each base.
struct Obj { virtual ~Obj() {} };
struct Blob : Obj {
  string b;
  int type;
  Blob(string bytes = "", int certType = -1) : b(bytes), type(certType) {}
};
struct Card;
struct Id : Obj { Card *c; };
struct Store : Obj {
  Card *c;
  std::deque<Blob> added;
  std::set<string> sodCAs;
};
struct Card : Obj {
  std::map<string, string> f;
  std::deque<Blob> certs;
  Id id;
  Store store;
  Obj sod, version, photo, authKey, rootKey;
  Blob xml;
  bool sodCheck = false;
  Card() { id.c = store.c = this; }
};
struct Reader : Obj {
  std::vector<Card *> cards;
  std::thread watcher;
  std::atomic<bool> stop{false};
  void unwatch() {
    if (watcher.joinable()) stop = true, watcher.join();
    stop = false;
  }
  ~Reader() {
    unwatch();
    for (Card *c : cards) delete c;
  }
};

static const char *certNames[] = {"RootCert", "CACert", "SignatureCert", "AuthenticationCert"};
static const char *levels[] = {"XAdES-BES", "XAdES-T", "XAdES-A"}, *xmlDecl = "<?xml version=\"1.0\"?>\n";
static bool testMode;
static std::map<int, string> notes;
static std::map<string, string> config;
static JavaVM *vm;

static void raise(JNIEnv *e, const char *cls) {
  jclass k = e->FindClass((string("cv/sniac/eid/") + cls).c_str());
  e->Throw((jthrowable)e->NewObject(k, e->GetMethodID(k, "<init>", "(JZ)V"), (jlong) new Obj, JNI_TRUE));
}
static string str(JNIEnv *e, jstring s) {
  if (!s) return "";
  const char *c = e->GetStringUTFChars(s, 0);
  string r(c);
  e->ReleaseStringUTFChars(s, c);
  return r;
}
static bool readFile(const string &path, string &out) {
  std::ifstream in(path, std::ios::binary);
  if (!in) return false;
  out.assign(std::istreambuf_iterator<char>(in), std::istreambuf_iterator<char>());
  return true;
}
static string cardPath() {
  const char *path = getenv("CVMW_CARD");
  return path ? path : "";
}
static string field(Card *c, const string &name) {
  auto i = c->f.find(name);
  return i == c->f.end() ? "" : i->second;
}
static string esc(const string &s) {
  string r;
  for (char ch : s) r += ch == '&' ? "&amp;" : ch == '<' ? "&lt;" : ch == '>' ? "&gt;" : ch == '"' ? "&quot;" : string(1, ch);
  return r;
}
static bool sodOk(JNIEnv *e, Card *c) {
  if (c->sodCheck && !c->store.sodCAs.count(field(c, "SodCA"))) return raise(e, "CVMW_Exception"), false;
  return true;
}
static bool pinOk(JNIEnv *e, Card *c, jstring pin) {
  if (c->f.count("Pin") && field(c, "Pin") == str(e, pin)) return true;
  return raise(e, "CVMW_ExBadTransaction"), false;
}
static jlong cert(JNIEnv *e, Card *c, int type) {
  for (Blob &b : c->certs)
    if (b.type == type) return (jlong)&b;
  return raise(e, "CVMW_ExBadUsage"), 0;
}
static jlong at(JNIEnv *e, Store *s, jlong i, bool withAdded) {
  jlong n = s->c->certs.size();
  if (i >= 0 && i < n) return (jlong)&s->c->certs[i];
  if (withAdded && i >= n && i < n + (jlong)s->added.size()) return (jlong)&s->added[i - n];
  return raise(e, "CVMW_ExBadUsage"), 0;
}
static jlong newConfig(const string &group, const string &name, const string &defaultValue) {
  Blob *c = new Blob(group + "/" + name);
  config.emplace(c->b, defaultValue);
  return (jlong)c;
}
static string wide(jlong p) {
  std::wstring w = p ? (const wchar_t *)p : L"";
  return string(w.begin(), w.end());
}

#define DEL(n) F(void, delete_1##n)(JNIEnv *, jclass, jlong p) { delete (Obj *)p; }
DEL(CVMW_1Object) DEL(CVMW_1Exception) DEL(CVMW_1ExBadTransaction) DEL(CVMW_1ExBadUsage) DEL(CVMW_1Config)
DEL(CVMW_1ReaderContext) DEL(CVMW_1SmartCard) DEL(CVMW_1EIDCard) DEL(CVMW_1EId) DEL(CVMW_1EIDXML_1Doc)
DEL(CVMW_1Crypto) DEL(CVMW_1Certificates) DEL(CVMW_1ByteArray)
#define UP(n) F(jlong, n##_1SWIGUpcast)(JNIEnv *, jclass, jlong p) { return p; }
UP(CVMW_1ExBadTransaction) UP(CVMW_1ExBadUsage) UP(CVMW_1Config) UP(CVMW_1ReaderContext) UP(CVMW_1SmartCard)
UP(CVMW_1EIDCard) UP(CVMW_1EId) UP(CVMW_1EIDXML_1Doc) UP(CVMW_1Crypto) UP(CVMW_1Certificates) UP(CVMW_1ByteArray)

F(jlong, new_1CVMW_1ExBadTransaction)(JNIEnv *, jclass) { return (jlong) new Obj; }
F(jlong, new_1CVMW_1ExBadUsage)(JNIEnv *, jclass) { return (jlong) new Obj; }
F(jlong, new_1CVMW_1XmlUserRequestedInfo)(JNIEnv *, jclass) { return (jlong) new Obj; }
F(jlong, new_1CVMW_1PDFSignature)(JNIEnv *e, jclass, jstring path) { return (jlong) new Blob(str(e, path)); }
F(jlong, new_1CVMW_1ReaderContext)(JNIEnv *, jclass) { return (jlong) new Reader; }

F(jlong, CVMW_1ReaderContext_1getEIDCard)(SELF) {
  string text;
  if (!readFile(cardPath(), text)) return raise(e, "CVMW_Exception"), 0;
  Card *c = new Card;
  std::istringstream in(text);
  for (string l; std::getline(in, l);) {
    size_t eq = l.find('=');
    if (l[0] != '#' && eq != string::npos) c->f[l.substr(0, eq)] = l.substr(eq + 1);
  }
  if (field(c, "TestCard") == "1" && !testMode) return delete c, raise(e, "CVMW_Exception"), 0;
  for (int t = 0; t < 4; t++)
    if (c->f.count(certNames[t])) c->certs.emplace_back(c->f[certNames[t]], t);
  ((Reader *)p)->cards.push_back(c);
  return (jlong)c;
}

F(void, CVMW_1ReaderContext_1SetEventCallback)(SELF, jobject callback, jobject data) {
  Reader *r = (Reader *)p;
  r->unwatch();
  e->GetJavaVM(&vm);
  callback = e->NewGlobalRef(callback);
  data = e->NewGlobalRef(data);
  r->watcher = std::thread([r, callback, data] {
    JNIEnv *e;
    vm->AttachCurrentThreadAsDaemon((void **)&e, 0);
    jmethodID onEvent = e->GetMethodID(e->GetObjectClass(callback), "onEvent", "(JJLjava/lang/Object;)V");
    int seen = -1;
    jlong cardId = 0;
    while (!r->stop) {
      int in = access(cardPath().c_str(), R_OK) == 0;
      if (in != seen) {
        seen = in;
        cardId += in;
        e->CallVoidMethod(callback, onEvent, cardId, (jlong)(in ? 1 : 2), data);
        e->ExceptionClear();
      }
      std::this_thread::sleep_for(std::chrono::milliseconds(200));
    }
    e->DeleteGlobalRef(callback);
    e->DeleteGlobalRef(data);
    vm->DetachCurrentThread();
  });
}

#define X(n) \
  F(jstring, CVMW_1EId_1get##n)(SELF) { return e->NewStringUTF(field(((Id *)p)->c, #n).c_str()); }
FIELDS
#undef X
F(jlong, CVMW_1EId_1getPhotoObj)(SELF) { return (jlong)&((Id *)p)->c->photo; }
F(jlong, CVMW_1EId_1getCardAuthKeyObj)(SELF) { return (jlong)&((Id *)p)->c->authKey; }

F(jlong, CVMW_1EIDCard_1getID)(SELF) { return sodOk(e, CARD) ? (jlong)&CARD->id : 0; }
F(jlong, CVMW_1EIDCard_1getSod)(SELF) { return sodOk(e, CARD) ? (jlong)&CARD->sod : 0; }
F(jlong, CVMW_1EIDCard_1getVersionInfo)(SELF) { return (jlong)&CARD->version; }
F(jlong, CVMW_1EIDCard_1getRootCAPubKey)(SELF) { return (jlong)&CARD->rootKey; }
F(jlong, CVMW_1SmartCard_1getCertificates)(SELF) { return (jlong)&CARD->store; }
F(void, CVMW_1EIDCard_1doSODCheck)(SELF, jboolean check) { CARD->sodCheck = check; }

F(jlong, CVMW_1EIDCard_1getXmlEIDDoc)(SELF, jlong, jobject) {
  Card *c = CARD;
  string &x = c->xml.b = xmlDecl + string("<EID>\n");
#define X(n) \
  if (c->f.count(#n)) x += "  <" #n ">" + esc(c->f[#n]) + "</" #n ">\n";
  FIELDS
#undef X
  x += "</EID>\n";
  return (jlong)&c->xml;
}
F(jstring, CVMW_1EIDXML_1Doc_1getEIDXML)(SELF) { return e->NewStringUTF(((Blob *)p)->b.c_str()); }

F(jboolean, CVMW_1EIDCard_1writePersonalNotes)(SELF, jlong data, jobject, jint area) {
  if (!data) return raise(e, "CVMW_ExBadUsage"), false;
  notes[area] = ((Blob *)data)->b;
  return true;
}
F(jboolean, CVMW_1EIDCard_1clearPersonalNotes)(SELF, jint area) { return notes.erase(area), true; }
F(jstring, CVMW_1EIDCard_1readPersonalNotes)(SELF, jint area) { return e->NewStringUTF(notes[area].c_str()); }

F(jlong, CVMW_1EIDCard_1getCert)(SELF, jint type) { return cert(e, CARD, type); }
F(jlong, CVMW_1Certificates_1getCert_1_1SWIG_11)(SELF, jint type) { return cert(e, STORE->c, type); }
#define CERT(n, type) \
  F(jlong, CVMW_1EIDCard_1get##n)(SELF) { return cert(e, CARD, type); } \
  F(jlong, CVMW_1Certificates_1get##n)(SELF) { return cert(e, STORE->c, type); }
CERT(RootCert, 0) CERT(CACert, 1) CERT(SignatureCert, 2) CERT(AuthenticationCert, 3)
F(jlong, CVMW_1Certificates_1countFromCard)(SELF) { return STORE->c->certs.size(); }
F(jlong, CVMW_1Certificates_1countAll)(SELF) { return STORE->c->certs.size() + STORE->added.size(); }
F(jlong, CVMW_1Certificates_1getCertFromCard)(SELF, jlong i) { return at(e, STORE, i, false); }
F(jlong, CVMW_1Certificates_1getCert_1_1SWIG_10)(SELF, jlong i) { return at(e, STORE, i, true); }
F(jlong, CVMW_1Certificates_1addCertificate)(SELF, jlong bytes, jobject) {
  STORE->added.emplace_back(((Blob *)bytes)->b);
  return (jlong)&STORE->added.back();
}
F(void, CVMW_1Certificates_1addToSODCAs)(SELF, jlong bytes, jobject) { STORE->sodCAs.insert(((Blob *)bytes)->b); }
F(void, CVMW_1Certificates_1resetSODCAs)(SELF) { STORE->sodCAs.clear(); }

F(jlong, CVMW_1EIDCard_1getFingerprintInfo)(SELF, jstring path) {
  Blob *b = new Blob;
  if (readFile(str(e, path), b->b)) return (jlong)b;
  return delete b, raise(e, "CVMW_Exception"), 0;
}

F(jlong, new_1CVMW_1ByteArray)(JNIEnv *e, jclass, jbyteArray bytes, jlong size) {
  Blob *b = new Blob(string(size, '\0'));
  e->GetByteArrayRegion(bytes, 0, size, (jbyte *)&b->b[0]);
  return (jlong)b;
}
F(jbyteArray, CVMW_1ByteArray_1GetBytes)(SELF) {
  const string &s = ((Blob *)p)->b;
  jbyteArray a = e->NewByteArray(s.size());
  e->SetByteArrayRegion(a, 0, s.size(), (const jbyte *)s.data());
  return a;
}

// CVMW_PARAM_XSIGN_TSAURL, the only CVMW_Param.
F(jlong, new_1CVMW_1Config_1_1SWIG_10)(JNIEnv *, jclass, jint) { return newConfig("xsign", "tsa_url", ""); }
F(jlong, new_1CVMW_1Config_1_1SWIG_11)(JNIEnv *e, jclass, jstring group, jstring name, jstring defaultValue) {
  return newConfig(str(e, group), str(e, name), str(e, defaultValue));
}
F(jlong, new_1CVMW_1Config_1_1SWIG_12)(JNIEnv *e, jclass, jstring group, jlong name, jlong defaultValue) {
  return newConfig(str(e, group), wide(name), wide(defaultValue));
}
F(jlong, new_1CVMW_1Config_1_1SWIG_13)(JNIEnv *e, jclass, jstring group, jstring name, jint defaultValue) {
  return newConfig(str(e, group), str(e, name), std::to_string(defaultValue));
}
F(jstring, CVMW_1Config_1getString)(SELF) { return e->NewStringUTF(config[((Blob *)p)->b].c_str()); }
F(jint, CVMW_1Config_1getLong)(SELF) {
  const string &v = config[((Blob *)p)->b];
  char *end;
  long n = strtol(v.c_str(), &end, 10);
  if (v.empty() || *end) return raise(e, "CVMW_ExBadUsage"), 0;
  return n;
}
F(void, CVMW_1Config_1setString)(SELF, jstring v) { config[((Blob *)p)->b] = str(e, v); }
F(void, CVMW_1Config_1setLong)(SELF, jint v) { config[((Blob *)p)->b] = std::to_string(v); }
F(void, CVMW_1Config_1SetTestMode)(JNIEnv *, jclass, jboolean on) { testMode = on; }

static string xades(Card *c, int level, const string &files) {
  string d = xmlDecl + string("<XAdESSignature level=\"") + levels[level] +
             "\" signer=\"" + esc(field(c, "SignatureCert")) + "\">\n";
  if (level) {
    char t[32];
    time_t now = time(0);
    strftime(t, sizeof t, "%Y-%m-%dT%H:%M:%SZ", gmtime(&now));
    d += "  <SigningTime>" + string(t) + "</SigningTime>\n  <TSA url=\"" + esc(config["xsign/tsa_url"]) + "\"/>\n";
  }
  return d + files + "</XAdESSignature>\n";
}
static Blob *sign(JNIEnv *e, Card *c, jstring pin, jobjectArray paths, jlong count, int level, bool individual) {
  if (!pinOk(e, c, pin)) return nullptr;
  if (count > e->GetArrayLength(paths)) return raise(e, "CVMW_ExBadUsage"), nullptr;
  string all;
  for (jlong i = 0; i < count; i++) {
    string name = str(e, (jstring)e->GetObjectArrayElement(paths, i)), data;
    if (!readFile(name, data)) return raise(e, "CVMW_Exception"), nullptr;
    uint64_t h = 14695981039346656037ULL;
    for (unsigned char ch : data) h = (h ^ ch) * 1099511628211ULL;
    char hex[17];
    snprintf(hex, sizeof hex, "%016llx", (unsigned long long)h);
    string ref = "  <File path=\"" + esc(name) + "\" digestMethod=\"FNV-1a-64\" digest=\"" + hex + "\"/>\n";
    if (individual) std::ofstream(name + ".xades") << xades(c, level, ref);
    all += ref;
  }
  return individual ? nullptr : new Blob(xades(c, level, all));
}
#define XADES(ret, n, level, individual) \
  F(ret, CVMW_1EIDCard_1##n)(SELF, jstring pin, jobjectArray paths, jlong count) { \
    return (ret)(jlong)sign(e, CARD, pin, paths, count, level, individual); }
XADES(jlong, SignXades, 0, false) XADES(jlong, SignXadesT, 1, false) XADES(jlong, SignXadesA, 2, false)
XADES(void, SignXadesIndividual, 0, true) XADES(void, SignXadesTIndividual, 1, true) XADES(void, SignXadesAIndividual, 2, true)

static jint signPdf(JNIEnv *e, Card *c, jlong sig, jstring pin, const string &args, jstring graphic, jstring tsa) {
  string path = ((Blob *)sig)->b, data;
  if (!pinOk(e, c, pin)) return 0;
  if (!readFile(path, data) || data.compare(0, 4, "%PDF")) return raise(e, "CVMW_Exception"), 0;
  std::ofstream(path, std::ios::app) << "\n% CVMW signature\n% signer=" << field(c, "SignatureCert") << "\n% " << args
                                     << " graphic=" << str(e, graphic) << " tsa=" << str(e, tsa) << "\n%%EOF\n";
  return 0;
}
F(jint, CVMW_1EIDCard_1SignPDF_1_1SWIG_10)(SELF, jlong sig, jobject, jint mins, jint page, jboolean stamp, jstring pin,
                                         jstring graphic, jstring tsa) {
  string args = "page=" + std::to_string(page) + " duration=" + std::to_string(mins) + " stamp=" + (stamp ? "true" : "false");
  return signPdf(e, CARD, sig, pin, args, graphic, tsa);
}
F(jint, CVMW_1EIDCard_1SignPDF_1_1SWIG_11)(SELF, jlong sig, jobject, jint page, jdouble x, jdouble y, jstring pin,
                                         jstring graphic, jstring tsa) {
  string args = "page=" + std::to_string(page) + " x=" + std::to_string(x) + " y=" + std::to_string(y);
  return signPdf(e, CARD, sig, pin, args, graphic, tsa);
}
