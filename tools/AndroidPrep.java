// Android build step for a Maven project without the Android Gradle plugin (JDK 11+ single-file program):
//   java tools/AndroidPrep.java --aars=<file> --work=<dir> --test-classes=<dir> --manifest=<file> --res=<dir> --link-jar=<jar> --r-out=<dir> ...
// (the AARs' classes are put on the class path by the Maven core extension in build-ext/, not here)
// 1. explodes every AAR dependency (list written by maven-dependency-plugin build-classpath, in Maven's order)
// 2. merges the AARs' manifests into the app manifest (simplified merger: adds components, meta-data, permissions)
// 3. copies all res dirs and rewrites what Debian's aapt (v1) cannot compile: AAPT2 inline XML (<aapt:attr>),
//    <macro>, <id name>, fraction dimens, forward @id references, android: attrs redeclared in styleables
// 4. runs aapt v1 (app res first, then AAR res in Maven order, --auto-add-overlay), linked against
//    android-all 14's resource table: R.java of the app package and a resources apk (resources.ap_)
// 5. writes an R class per library package from the library's R.txt with the app's final ids (not
//    --extra-packages, which writes the full R once per package: 226 MB of sources for 83 packages)
// 6. writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes
// 7. (--extra-r-packages) writes the app's R once more under each named package: own source packages that
//    import an R of their own (they were modules with resources of their own; here all resources are the app's)
// 8. (--src-roots, --src-exclude, --src-out) mirrors the source roots as symbolic links into one folder, leaving
//    out every path or folder that the exclude list names (one a line, relative to a source root; # comments)
// Each step is skipped when its inputs did not change (stamp files under --work).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidPrep {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String TOOLS_NS = "http://schemas.android.com/tools";
  static final String AAPT_NS = "http://schemas.android.com/aapt";
  static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";
  static Map<String, String> opt = new HashMap<>();
  static boolean verbose;

  public static void main(String[] args) throws Exception {
    long t0 = System.nanoTime();
    for (String a : args) {
      if (!a.startsWith("--")) throw new IllegalArgumentException("bad argument " + a);
      int eq = a.indexOf('=');
      opt.put(eq < 0 ? a.substring(2) : a.substring(2, eq), eq < 0 ? "true" : a.substring(eq + 1));
    }
    verbose = opt.containsKey("verbose");
    if (opt.containsKey("src-out")) selectSources();
    Path work = Paths.get(req("work"));
    Files.createDirectories(work);
    List<Path> mainAars = readList(req("aars"));

    // 1. explode
    List<Aar> main = new ArrayList<>();
    for (Path p : mainAars) main.add(explode(p, work.resolve("aar")));

    // 2. manifests
    Path manifest = Paths.get(req("manifest"));
    Document app = parse(manifest);
    String appPackage = app.getDocumentElement().getAttribute("package");
    Path merged = work.resolve("AndroidManifest.xml");
    mergeManifests(app, main, merged);

    // 3. resources
    List<Path> resDirs = new ArrayList<>();
    Path appRes = Paths.get(req("res"));
    collectMacros(appRes);
    for (Aar aar : main) collectMacros(aar.dir.resolve("res"));
    if (Files.isDirectory(appRes)) resDirs.add(fixRes(appRes, work.resolve("res-fixed/app"), "app:" + latestMtime(appRes)));
    for (Aar aar : main) {
      Path res = aar.dir.resolve("res");
      if (Files.isDirectory(res)) {
        String stamp = new String(Files.readAllBytes(aar.dir.resolve(".stamp")), StandardCharsets.UTF_8) + aar.dir;
        resDirs.add(fixRes(res, work.resolve("res-fixed/" + aar.dir.getFileName()), stamp));
      }
    }
    Path assets = mergeAssets(main, opt.get("assets"), work.resolve("assets"));
    // 4. aapt
    runAapt(merged, resDirs, assets, work);
    addNavigationClass(appRes, appPackage, work.resolve("R.txt"), Paths.get(req("r-out")));
    // 5. library R classes
    writeLibraryRClasses(main, appPackage, work.resolve("R.txt"), Paths.get(req("r-out")));
    writeExtraRClasses(appPackage, Paths.get(req("r-out")));

    // 6. Robolectric's build-system config
    Path testClasses = Paths.get(req("test-classes"));
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    String props = "# written by tools/AndroidPrep.java\n"
        + "android_merged_manifest=" + merged.toAbsolutePath() + "\n"
        + "android_resource_apk=" + work.resolve("resources.ap_").toAbsolutePath() + "\n"
        + "android_custom_package=" + appPackage + "\n";
    Files.write(cfg, props.getBytes(StandardCharsets.UTF_8));
    System.out.printf("[AndroidPrep] %d AARs, %d res dirs, %.1f s%n", main.size(), resDirs.size(), (System.nanoTime() - t0) / 1e9);
  }

  static String req(String k) {
    String v = opt.get(k);
    if (v == null) throw new IllegalArgumentException("missing --" + k);
    return v;
  }

  static List<Path> readList(String file) throws IOException {
    String s = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).trim();
    List<Path> out = new ArrayList<>();
    if (s.isEmpty()) return out;
    for (String p : s.split(File.pathSeparator)) if (p.endsWith(".aar")) out.add(Paths.get(p.trim()));
    return out;
  }

  // ---------------------------------------------------------------- 1. explode
  static final class Aar {
    Path file, dir;
    String pkg;
  }

  static Aar explode(Path aarFile, Path root) throws Exception {
    String name = aarFile.getFileName().toString().replaceFirst("\\.aar$", "");
    String id = name + "-" + hash(aarFile.toAbsolutePath().toString()).substring(0, 8);
    Path dir = root.resolve(id);
    String stamp = Files.size(aarFile) + ":" + Files.getLastModifiedTime(aarFile).toMillis();
    Path stampFile = dir.resolve(".stamp");
    if (!(Files.isRegularFile(stampFile) && new String(Files.readAllBytes(stampFile), StandardCharsets.UTF_8).equals(stamp))) {
      deleteTree(dir);
      Files.createDirectories(dir);
      unzip(aarFile, dir);
      Files.write(stampFile, stamp.getBytes(StandardCharsets.UTF_8));
    }
    Aar a = new Aar();
    a.file = aarFile;
    a.dir = dir;
    Path m = dir.resolve("AndroidManifest.xml");
    if (Files.isRegularFile(m)) {
      String p = parse(m).getDocumentElement().getAttribute("package");
      a.pkg = p.isEmpty() ? null : p;
    }
    return a;
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) continue;
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // ---------------------------------------------------------------- 3. AAPT2-only resource syntax
  static final Map<String, String> macros = new HashMap<>();
  static final java.util.regex.Pattern MACRO_DEF =
      java.util.regex.Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", java.util.regex.Pattern.DOTALL);
  static final java.util.regex.Pattern MACRO_REF = java.util.regex.Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  static void collectMacros(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    try (Stream<Path> s = Files.walk(res)) {
      for (Path p : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values"))::iterator) {
        String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        if (!text.contains("<macro")) continue;
        java.util.regex.Matcher m = MACRO_DEF.matcher(text);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
  }

  /**
   * Copies res to fixedRoot/res and rewrites what aapt v1 cannot read: <aapt:attr> inline XML (extracted to
   * files of their own), <macro> (expanded), <id name=../> (as <item type="id">), and android: attrs
   * redeclared with a format inside a declare-styleable (format dropped, duplicates removed).
   */
  static Path fixRes(Path res, Path fixedRoot, String stamp) throws Exception {
    Path out = fixedRoot.resolve("res");
    Path stampFile = fixedRoot.resolve(".stamp");
    stamp = hash(stamp + "|" + new TreeMap<>(macros) + "|" + opt.get("link-api"));
    if (Files.isRegularFile(stampFile) && new String(Files.readAllBytes(stampFile), StandardCharsets.UTF_8).equals(stamp)) return out;
    deleteTree(fixedRoot);
    copyTree(res, out);
    dropNewerPlatformDirs(out);
    moveNavigationToXml(out);
    int changed = 0;
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(out)) { xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    for (Path p : xmls) {
      String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
      String orig = text;
      for (int i = 0; i < 10 && text.contains("@macro/"); i++) {
        java.util.regex.Matcher m = MACRO_REF.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
          String v = macros.get(m.group(1));
          m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(v != null ? v : m.group()));
        }
        m.appendTail(sb);
        text = sb.toString();
      }
      boolean values = p.getParent().getFileName().toString().startsWith("values");
      // aapt v1 rejects a reference to an id that is only declared further down the same file
      if (!values && text.contains("\"@id/")) text = text.replace("\"@id/", "\"@+id/");
      if (!text.equals(orig)) Files.write(p, text.getBytes(StandardCharsets.UTF_8));
      if (values && (text.contains("<macro") || text.contains("<id ") || text.contains("declare-styleable") || text.contains("%</dimen>"))) {
        if (fixValues(p)) changed++;
      }
      if (text.contains(AAPT_NS)) { extractInline(p); changed++; }
    }
    Files.write(stampFile, stamp.getBytes(StandardCharsets.UTF_8));
    if (verbose) System.out.printf("[AndroidPrep] %s: %d files rewritten%n", res, changed);
    return out;
  }

  /**
   * With --link-api=N (the API level of the framework aapt links against, Debian's framework-res.apk is 29),
   * resource directories for newer platforms only (qualifier -vM, M > N) are left out: they are chosen only on
   * those platforms and name framework resources (android:lStar, @android:color/system_*) that this framework
   * lacks. On such a platform the resources of the unqualified directories serve.
   */
  static void dropNewerPlatformDirs(Path res) throws IOException {
    if (opt.get("link-api") == null) return;
    int linkApi = Integer.parseInt(opt.get("link-api"));
    try (Stream<Path> s = Files.list(res)) {
      for (Path d : s.collect(Collectors.toList())) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("-v(\\d+)$").matcher(d.getFileName().toString());
        if (m.find() && Integer.parseInt(m.group(1)) > linkApi) deleteTree(d);
      }
    }
  }

  /** The attr names the link framework defines (from `aapt dump resources`), or null without --link-api. */
  static Set<String> frameworkAttrs;
  static Set<String> frameworkAttrs() throws Exception {
    if (frameworkAttrs != null || opt.get("link-api") == null) return frameworkAttrs;
    Process p = new ProcessBuilder(opt.getOrDefault("aapt", "aapt"), "dump", "resources", req("link-jar")).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    p.waitFor();
    frameworkAttrs = new HashSet<>();
    java.util.regex.Matcher m = java.util.regex.Pattern.compile(" android:attr/(\\w+):").matcher(out);
    while (m.find()) frameworkAttrs.add(m.group(1));
    return frameworkAttrs;
  }

  /**
   * aapt v1 knows no res/navigation directory (an AAPT2 type). The graphs are compiled as res/xml files, and
   * addNavigationClass gives the app's R a navigation class with their ids: NavInflater reads any XML resource.
   */
  static void moveNavigationToXml(Path res) throws IOException {
    Path nav = res.resolve("navigation");
    if (!Files.isDirectory(nav)) return;
    Files.createDirectories(res.resolve("xml"));
    try (Stream<Path> s = Files.list(nav)) {
      for (Path f : s.collect(Collectors.toList())) Files.move(f, res.resolve("xml").resolve(f.getFileName()));
    }
    Files.delete(nav);
  }

  static void addNavigationClass(Path appRes, String appPackage, Path rTxt, Path rOut) throws IOException {
    Path nav = appRes.resolve("navigation");
    if (!Files.isDirectory(nav)) return;
    Map<String, String> xmlIds = new HashMap<>();
    for (String line : Files.readAllLines(rTxt)) {
      String[] f = line.split(" ", 4);
      if (f.length == 4 && f[1].equals("xml")) xmlIds.put(f[2], f[3]);
    }
    StringBuilder sb = new StringBuilder("    public static final class navigation {\n");
    try (Stream<Path> s = Files.list(nav)) {
      for (Path f : s.sorted().collect(Collectors.toList())) {
        String name = f.getFileName().toString().replaceFirst("\\.xml$", "");
        sb.append("        public static final int ").append(name).append("=").append(xmlIds.get(name)).append(";\n");
      }
    }
    sb.append("    }\n");
    Path appR = rOut.resolve(appPackage.replace('.', '/')).resolve("R.java");
    String text = new String(Files.readAllBytes(appR), StandardCharsets.UTF_8);
    if (text.contains("class navigation {")) return;
    int end = text.lastIndexOf('}');
    Files.write(appR, (text.substring(0, end) + sb + text.substring(end)).getBytes(StandardCharsets.UTF_8));
  }

  static boolean fixValues(Path p) throws Exception {
    Document doc = parse(p);
    Element root = doc.getDocumentElement();
    boolean changed = false;
    for (Element e : children(root)) {
      String tag = e.getTagName();
      if (tag.equals("macro")) { root.removeChild(e); changed = true; }
      else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
        // AAPT2 accepts a fraction as a dimen; aapt v1 only with an explicit format
        Element item = doc.createElement("item");
        item.setAttribute("name", e.getAttribute("name"));
        item.setAttribute("type", "dimen");
        item.setAttribute("format", "fraction");
        item.setTextContent(e.getTextContent().trim());
        root.replaceChild(item, e);
        changed = true;
      }
      else if (tag.equals("id")) {
        Element item = doc.createElement("item");
        item.setAttribute("type", "id");
        item.setAttribute("name", e.getAttribute("name"));
        root.replaceChild(item, e);
        changed = true;
      } else if (tag.equals("declare-styleable")) {
        Set<String> seen = new HashSet<>();
        for (Element a : children(e)) {
          if (!a.getTagName().equals("attr")) continue;
          String n = a.getAttribute("name");
          if (!seen.add(n)) { e.removeChild(a); changed = true; continue; }
          if (n.startsWith("android:") && a.hasAttribute("format")) { a.removeAttribute("format"); changed = true; }
          // a framework attr that the link framework lacks (android:lStar, API 31) becomes a local attr whose
          // styleable symbol has the same name (Foo_android_lStar), so the library R classes keep their index
          Set<String> fw = frameworkAttrs();
          if (fw != null && n.startsWith("android:") && !fw.contains(n.substring(8))) {
            a.setAttribute("name", "android_" + n.substring(8));
            a.setAttribute("format", "reference|color|float|dimension|integer|string|boolean|fraction");
            changed = true;
          }
        }
      }
    }
    if (changed) write(doc, p);
    return changed;
  }

  static int extractInline(Path file) throws Exception {
    Document doc = parse(file);
    Element root = doc.getDocumentElement();
    String base = file.getFileName().toString().replaceFirst("\\.xml$", "");
    String type = file.getParent().getFileName().toString().replaceFirst("-.*", "");
    int[] counter = {0};
    List<Element> attrs = new ArrayList<>();
    NodeList all = doc.getElementsByTagNameNS(AAPT_NS, "attr");
    for (int i = 0; i < all.getLength(); i++) attrs.add((Element) all.item(i));
    int n = 0;
    for (Element attr : attrs) {
      if (attr.getParentNode() == null) continue;
      Element parent = (Element) attr.getParentNode();
      Element child = null;
      for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) { child = (Element) c; break; }
      parent.removeChild(attr);
      if (child == null) continue;
      String name = base + "__aapt_" + counter[0]++;
      Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      nd.setXmlStandalone(true);
      Element copy = (Element) nd.importNode(child, true);
      NamedNodeMap rootAttrs = root.getAttributes();
      for (int i = 0; i < rootAttrs.getLength(); i++) {
        Attr a = (Attr) rootAttrs.item(i);
        if (XMLNS_NS.equals(a.getNamespaceURI()) && !AAPT_NS.equals(a.getValue())) copy.setAttributeNS(XMLNS_NS, a.getName(), a.getValue());
      }
      nd.appendChild(copy);
      Path target = file.resolveSibling(name + ".xml");
      write(nd, target);
      n += 1 + extractInline(target);
      String attrName = attr.getAttribute("name");
      int colon = attrName.indexOf(':');
      String nsUri = colon < 0 ? null : root.lookupNamespaceURI(attrName.substring(0, colon));
      parent.setAttributeNS(nsUri, attrName, "@" + type + "/" + name);
    }
    write(doc, file);
    return n;
  }

  // ---------------------------------------------------------------- 2. manifests
  static void mergeManifests(Document app, List<Aar> aars, Path out) throws Exception {
    Element root = app.getDocumentElement();
    String appPackage = root.getAttribute("package");
    Element application = firstChild(root, "application");
    if (application == null) {
      application = app.createElement("application");
      root.appendChild(application);
    }
    Set<String> removed = new HashSet<>();
    for (Element e : children(application)) if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) removed.add(key(e));
    for (Element e : children(root)) if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) removed.add(key(e));
    int added = 0;
    for (Aar aar : aars) {
      Path m = aar.dir.resolve("AndroidManifest.xml");
      if (!Files.isRegularFile(m)) continue;
      Document lib = parse(m);
      Element lroot = lib.getDocumentElement();
      replacePlaceholders(lroot, appPackage);
      for (Element e : children(lroot)) {
        String tag = e.getTagName();
        if (tag.equals("uses-permission") || tag.equals("uses-permission-sdk-23") || tag.equals("permission")
            || tag.equals("uses-feature")) {
          if (!removed.contains(key(e)) && findByKey(root, key(e)) == null) {
            root.insertBefore(app.importNode(e, true), application);
            added++;
          }
        }
      }
      Element lapp = firstChild(lroot, "application");
      if (lapp == null) continue;
      for (Element e : children(lapp)) {
        String n = e.getAttributeNS(ANDROID_NS, "name");
        if (n.startsWith(".")) e.setAttributeNS(ANDROID_NS, "android:name", aar.pkg + n);
        String k = key(e);
        if (removed.contains(k)) continue;
        Element existing = findByKey(application, k);
        if (existing == null) {
          application.appendChild(app.importNode(e, true));
          added++;
        } else {
          for (Element c : children(e)) {
            if (findByKey(existing, key(c)) == null || c.getTagName().equals("intent-filter")) {
              if (!c.getTagName().equals("intent-filter")) existing.appendChild(app.importNode(c, true));
            }
          }
        }
      }
    }
    // drop tools:node="remove" elements and every tools: attribute
    for (Element e : descendants(root)) {
      if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node")) && e.getParentNode() != null) e.getParentNode().removeChild(e);
    }
    for (Element e : descendants(root)) {
      NamedNodeMap attrs = e.getAttributes();
      for (int i = attrs.getLength() - 1; i >= 0; i--) {
        Attr a = (Attr) attrs.item(i);
        if (TOOLS_NS.equals(a.getNamespaceURI()) || (XMLNS_NS.equals(a.getNamespaceURI()) && TOOLS_NS.equals(a.getValue()))) {
          e.removeAttributeNode(a);
        }
      }
    }
    if (firstChild(root, "uses-sdk") == null) {
      Element sdk = app.createElement("uses-sdk");
      sdk.setAttributeNS(ANDROID_NS, "android:minSdkVersion", opt.getOrDefault("min-sdk", "21"));
      sdk.setAttributeNS(ANDROID_NS, "android:targetSdkVersion", opt.getOrDefault("target-sdk", "35"));
      root.insertBefore(sdk, root.getFirstChild());
    }
    write(app, out);
    if (verbose) System.out.printf("[AndroidPrep] manifest: %d elements merged from libraries%n", added);
  }

  static void replacePlaceholders(Element e, String appPackage) {
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      if (a.getValue().contains("${applicationId}")) a.setValue(a.getValue().replace("${applicationId}", appPackage));
    }
    for (Element c : children(e)) replacePlaceholders(c, appPackage);
  }

  static String key(Element e) {
    return e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name");
  }

  static Element findByKey(Element parent, String key) {
    for (Element c : children(parent)) if (key(c).equals(key)) return c;
    return null;
  }

  static Element firstChild(Element parent, String tag) {
    for (Element c : children(parent)) if (c.getTagName().equals(tag)) return c;
    return null;
  }

  static List<Element> children(Element parent) {
    List<Element> out = new ArrayList<>();
    for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) out.add((Element) c);
    return out;
  }

  static List<Element> descendants(Element parent) {
    List<Element> out = new ArrayList<>();
    NodeList l = parent.getElementsByTagName("*");
    for (int i = 0; i < l.getLength(); i++) out.add((Element) l.item(i));
    return out;
  }

  // ---------------------------------------------------------------- 4. aapt, 5. library R classes
  static Path mergeAssets(List<Aar> aars, String appAssets, Path out) throws IOException {
    deleteTree(out);
    boolean any = false;
    List<Path> dirs = new ArrayList<>();
    for (Aar a : aars) if (Files.isDirectory(a.dir.resolve("assets"))) dirs.add(a.dir.resolve("assets"));
    if (appAssets != null && Files.isDirectory(Paths.get(appAssets))) dirs.add(Paths.get(appAssets)); // app wins: copied last
    for (Path d : dirs) { copyTree(d, out); any = true; }
    return any ? out : null;
  }

  static void runAapt(Path manifest, List<Path> resDirs, Path assets, Path work) throws Exception {
    Path rOut = Paths.get(req("r-out"));
    Path apk = work.resolve("resources.ap_");
    StringBuilder inputs = new StringBuilder();
    inputs.append(hash(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8)));
    for (Path d : resDirs) inputs.append(d).append(latestMtime(d));
    if (assets != null) inputs.append(assets).append(latestMtime(assets));
    inputs.append(opt.get("link-jar")).append(opt.get("min-sdk")).append(opt.get("target-sdk"));
    String stamp = hash(inputs.toString());
    Path stampFile = work.resolve("aapt.stamp");
    if (Files.isRegularFile(apk) && Files.isDirectory(rOut) && Files.isRegularFile(stampFile)
        && new String(Files.readAllBytes(stampFile), StandardCharsets.UTF_8).equals(stamp)) {
      System.out.println("[AndroidPrep] resources up to date");
      return;
    }
    deleteTree(rOut);
    Files.createDirectories(rOut);
    Files.deleteIfExists(apk);
    List<String> cmd = new ArrayList<>(Arrays.asList(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors",
        "--min-sdk-version", opt.getOrDefault("min-sdk", "21"),
        "--target-sdk-version", opt.getOrDefault("target-sdk", "35"),
        "-M", manifest.toString(), "-I", req("link-jar"), "-J", rOut.toString(), "-F", apk.toString(),
        "--output-text-symbols", work.toString()));
    for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
    if (assets != null) { cmd.add("-A"); cmd.add(assets.toString()); }
    if (verbose) System.out.println("[AndroidPrep] " + String.join(" ", cmd));
    Path log = work.resolve("aapt.log");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
    if (!p.waitFor(20, TimeUnit.MINUTES)) { p.destroyForcibly(); throw new IllegalStateException("aapt timed out"); }
    String out = new String(Files.readAllBytes(log), StandardCharsets.UTF_8);
    if (p.exitValue() != 0) {
      System.err.println(out);
      throw new IllegalStateException("aapt failed (exit " + p.exitValue() + "), see " + log);
    }
    Files.write(stampFile, stamp.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * aapt --extra-packages would write the full R (every resource of every library) once per library package.
   * As the Android Gradle plugin does, each library gets instead an R holding only the symbols of its own
   * R.txt, with the final values of the app's R.txt.
   */
  static void writeLibraryRClasses(List<Aar> aars, String appPackage, Path appRTxt, Path rOut) throws IOException {
    Map<String, String> values = new HashMap<>();
    for (String line : Files.readAllLines(appRTxt)) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) values.put(f[1] + " " + f[2], f[3]);
    }
    Map<String, TreeMap<String, TreeMap<String, String[]>>> byPackage = new TreeMap<>();
    int missing = 0;
    for (Aar aar : aars) {
      Path rtxt = aar.dir.resolve("R.txt");
      if (aar.pkg == null || aar.pkg.equals(appPackage) || !Files.isRegularFile(rtxt)) continue;
      TreeMap<String, TreeMap<String, String[]>> classes = byPackage.computeIfAbsent(aar.pkg, k -> new TreeMap<>());
      for (String line : Files.readAllLines(rtxt)) {
        String[] f = line.split(" ", 4);
        if (f.length < 4) continue;
        String v = values.get(f[1] + " " + f[2]);
        if (v == null) { missing++; v = f[3]; } // gone from the merged resources (e.g. an older dependency's): keep R.txt's placeholder
        classes.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], new String[] {f[0], v});
      }
    }
    for (Map.Entry<String, TreeMap<String, TreeMap<String, String[]>>> pe : byPackage.entrySet()) {
      if (pe.getValue().isEmpty()) continue;
      StringBuilder sb = new StringBuilder();
      sb.append("/* generated by tools/AndroidPrep.java from R.txt */\npackage ").append(pe.getKey()).append(";\n\n");
      sb.append("public final class R {\n  private R() {}\n");
      for (Map.Entry<String, TreeMap<String, String[]>> ce : pe.getValue().entrySet()) {
        sb.append("  public static final class ").append(ce.getKey()).append(" {\n    private ").append(ce.getKey()).append("() {}\n");
        for (Map.Entry<String, String[]> fe : ce.getValue().entrySet()) {
          sb.append("    public static final ").append(fe.getValue()[0]).append(' ').append(fe.getKey()).append(" = ")
              .append(fe.getValue()[1]).append(";\n");
        }
        sb.append("  }\n");
      }
      sb.append("}\n");
      Path f = rOut.resolve(pe.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.write(f, sb.toString().getBytes(StandardCharsets.UTF_8));
    }
    if (missing > 0) System.out.println("[AndroidPrep] note: " + missing + " library R.txt symbols are not in the merged resources; kept with R.txt's placeholder value");
  }

  // ---------------------------------------------------------------- 7. extra R packages
  static void writeExtraRClasses(String appPackage, Path rOut) throws IOException {
    String extra = opt.get("extra-r-packages");
    if (extra == null || extra.isEmpty()) return;
    Path appR = rOut.resolve(appPackage.replace('.', '/')).resolve("R.java");
    String text = new String(Files.readAllBytes(appR), StandardCharsets.UTF_8);
    for (String pkg : extra.split(",")) {
      Path f = rOut.resolve(pkg.trim().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.write(f, text.replaceFirst("package " + java.util.regex.Pattern.quote(appPackage) + ";", "package " + pkg.trim() + ";")
          .getBytes(StandardCharsets.UTF_8));
    }
  }

  // ---------------------------------------------------------------- 8. source selection
  static void selectSources() throws IOException {
    Path out = Paths.get(req("src-out"));
    List<String> excluded = new ArrayList<>();
    Path list = Paths.get(req("src-exclude"));
    if (Files.isRegularFile(list)) {
      for (String line : Files.readAllLines(list)) {
        line = line.replaceFirst("#.*", "").trim();
        if (!line.isEmpty()) excluded.add(line.replaceFirst("/+$", ""));
      }
    }
    deleteTree(out);
    Files.createDirectories(out);
    int linked = 0, left = 0;
    for (String r : req("src-roots").split(",")) {
      Path root = Paths.get(r.trim());
      if (!Files.isDirectory(root)) continue;
      List<Path> files;
      try (Stream<Path> s = Files.walk(root)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
      for (Path f : files) {
        String rel = root.relativize(f).toString().replace(File.separatorChar, '/');
        boolean skip = false;
        for (String e : excluded) if (rel.equals(e) || rel.startsWith(e + "/")) { skip = true; break; }
        if (skip) { left++; continue; }
        Path target = out.resolve(rel);
        if (Files.exists(target, LinkOption.NOFOLLOW_LINKS)) throw new IllegalStateException("two source roots hold " + rel);
        Files.createDirectories(target.getParent());
        Files.createSymbolicLink(target, f.toAbsolutePath());
        linked++;
      }
    }
    System.out.printf("[AndroidPrep] sources: %d selected, %d left out by %s%n", linked, left, list.getFileName());
  }

  // ---------------------------------------------------------------- helpers
  static Document parse(Path p) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    return f.newDocumentBuilder().parse(p.toFile());
  }

  static void write(Document d, Path p) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    Files.createDirectories(p.getParent());
    try (OutputStream os = Files.newOutputStream(p)) {
      t.transform(new DOMSource(d), new StreamResult(os));
    }
  }

  static String hash(String s) {
    try {
      byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
      StringBuilder sb = new StringBuilder();
      for (byte b : d) sb.append(String.format("%02x", b));
      return sb.toString();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  static long latestMtime(Path dir) throws IOException {
    long[] max = {0};
    long[] count = {0};
    Files.walkFileTree(dir, new SimpleFileVisitor<Path>() {
      @Override public FileVisitResult visitFile(Path f, BasicFileAttributes a) {
        max[0] = Math.max(max[0], a.lastModifiedTime().toMillis());
        count[0]++;
        return FileVisitResult.CONTINUE;
      }
      @Override public FileVisitResult preVisitDirectory(Path d, BasicFileAttributes a) {
        max[0] = Math.max(max[0], a.lastModifiedTime().toMillis());
        return FileVisitResult.CONTINUE;
      }
    });
    return max[0] * 31 + count[0];
  }

  static void copyTree(Path from, Path to) throws IOException {
    Files.walkFileTree(from, new SimpleFileVisitor<Path>() {
      @Override public FileVisitResult preVisitDirectory(Path d, BasicFileAttributes a) throws IOException {
        Files.createDirectories(to.resolve(from.relativize(d).toString()));
        return FileVisitResult.CONTINUE;
      }
      @Override public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException {
        Files.copy(f, to.resolve(from.relativize(f).toString()), StandardCopyOption.REPLACE_EXISTING);
        return FileVisitResult.CONTINUE;
      }
    });
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    Files.walkFileTree(p, new SimpleFileVisitor<Path>() {
      @Override public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException {
        Files.delete(f);
        return FileVisitResult.CONTINUE;
      }
      @Override public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException {
        Files.delete(d);
        return FileVisitResult.CONTINUE;
      }
    });
  }
}
