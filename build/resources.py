#!/usr/bin/env python3
"""Build step (Maven's generate-sources): Android resources without the Android SDK.

1. Unpacks each AAR that Maven copied to target/aar/{main,test}: classes.jar (and libs/*.jar)
   into target/classes or target/test-classes, res/ into target/aar-res. Libraries still built on
   android.support (SmartRefreshLayout) get their class names moved to AndroidX, as Android's
   build (Jetifier) does.
2. Adjusts the AAR res that Debian's aapt2 with its framework-res.apk (API 29) can't take:
   <macro> inlined, android:lStar dropped (styleable entry kept under an app attr),
   @android:color/system_* replaced by a plain colour.
3. Links the AARs' res and src/main/res with src/main/AndroidManifest.xml into
   target/resources.apk, and writes each library's R class with the symbols of its R.txt.
4. Fails when an id that the link gives the app differs from the committed R.java; the
   generated app R is dropped in favour of the committed one.
5. Writes com/android/tools/test_config.properties, through which Robolectric finds the apk.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
framework = sys.argv[2] if len(sys.argv) > 2 else "/usr/share/android-framework-res/framework-res.apk"
target = os.path.join(root, "target")
gen = os.path.join(target, "generated-sources", "aapt")
APP = "com.nornelix.eiplayer"
ANDROID_NS = "http://schemas.android.com/apk/res/android"


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit("failed: %s\n%s%s" % (" ".join(cmd[:4]), r.stdout, r.stderr))


JETIFY = [
    (b"android/support/annotation/", b"androidx/annotation/"),
    (b"android/support/design/widget/AppBarLayout", b"com/google/android/material/appbar/AppBarLayout"),
    (b"android/support/design/widget/CoordinatorLayout", b"androidx/coordinatorlayout/widget/CoordinatorLayout"),
    (b"android/support/v4/content/ContextCompat", b"androidx/core/content/ContextCompat"),
    (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
    (b"android/support/v4/view/animation/", b"androidx/interpolator/view/animation/"),
    (b"android/support/v4/view/", b"androidx/core/view/"),
    (b"android/support/v4/widget/NestedScrollView", b"androidx/core/widget/NestedScrollView"),
    (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
]


def jetify(data):
    """Rewrites the class names in a class file's constant pool (its Utf8 entries)."""
    if b"android/support/" not in data:
        return data
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], "big")
    pos, i = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], "big")
            text = data[pos + 3:pos + 3 + length]
            for old, new in JETIFY:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


def unpack_classes(aar, out):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with z.open(name) as f, zipfile.ZipFile(f) as jar:
                    for entry in jar.namelist():
                        if entry.endswith(".class") and not entry.startswith("META-INF/"):
                            data = jar.read(entry)
                            if not entry.startswith(("android/", "androidx/")):
                                data = jetify(data)
                            path = os.path.join(out, entry)
                            os.makedirs(os.path.dirname(path), exist_ok=True)
                            open(path, "wb").write(data)


def fix_values(text):
    # <macro name="m3_x">@style/Y</macro> is newer than this aapt2: inline each use.
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    return text, macros


def fix_res(res_dir, macros):
    for path in glob.glob(os.path.join(res_dir, "**", "*.xml"), recursive=True):
        text = open(path, encoding="utf-8").read()
        new = text
        for name, value in macros.items():
            new = new.replace("@macro/" + name, value)
        new = new.replace('<attr name="android:lStar"/>', '<attr name="lStar" format="float"/>')
        new = re.sub(r'\s*android:lStar="[^"]*"', "", new)
        new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", new)
        new = re.sub(r"@android:color/system_[a-z_0-9]+", "#FF808080", new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def extract_res(aar, name):
    out = os.path.join(target, "aar-res", name)
    if os.path.isdir(out):
        shutil.rmtree(out)
    package = None
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if "AndroidManifest.xml" in names:
            m = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8", "replace"))
            package = m.group(1) if m else None
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        for n in res:
            z.extract(n, out)
    if not res:
        return None, package
    res_dir = os.path.join(out, "res")
    macros = {}
    for path in glob.glob(os.path.join(res_dir, "values*", "*.xml")):
        text, found = fix_values(open(path, encoding="utf-8").read())
        macros.update(found)
        open(path, "w", encoding="utf-8").write(text)
    fix_res(res_dir, macros)
    return res_dir, package


def main():
    flat = os.path.join(target, "aapt")
    os.makedirs(flat, exist_ok=True)
    inputs, packages = [], []
    for scope, classes in (("main", "classes"), ("test", "test-classes")):
        for aar in sorted(glob.glob(os.path.join(target, "aar", scope, "*.aar"))):
            name = os.path.basename(aar)[:-4]
            stamp = os.path.join(flat, name + ".stamp")
            zip_out = os.path.join(flat, name + ".zip")
            digest = hashlib.sha1(open(aar, "rb").read()).hexdigest()
            fresh = os.path.exists(stamp) and open(stamp).read().split("\n")[0] == digest
            if not fresh or not os.path.isdir(os.path.join(target, classes)):
                unpack_classes(aar, os.path.join(target, classes))
            if fresh:
                lines = open(stamp).read().split("\n")
                package = lines[1] or None
                has_res = lines[2] == "1"
            else:
                res_dir, package = extract_res(aar, name)
                has_res = res_dir is not None
                if has_res:
                    run("aapt2", "compile", "--dir", res_dir, "-o", zip_out)
                open(stamp, "w").write("%s\n%s\n%d" % (digest, package or "", has_res))
                with zipfile.ZipFile(aar) as z:
                    symbols = z.read("R.txt").decode() if "R.txt" in z.namelist() else ""
                open(os.path.join(flat, name + ".R.txt"), "w").write(symbols)
            if scope == "main" and has_res:
                inputs.append(zip_out)
            if scope == "main" and package and package != APP:
                packages.append((package, os.path.join(flat, name + ".R.txt")))
    app_zip = os.path.join(flat, "app.zip")
    if os.path.exists(app_zip):
        os.remove(app_zip)
    run("aapt2", "compile", "--dir", os.path.join(root, "src", "main", "res"), "-o", app_zip)

    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.apk")
    symbols = os.path.join(flat, "R.txt")
    cmd = ["aapt2", "link", "-o", apk, "-I", framework,
           "--manifest", os.path.join(root, "src", "main", "AndroidManifest.xml"),
           "--output-text-symbols", symbols, "--auto-add-overlay", "--no-version-vectors"]
    for z in inputs:
        cmd += ["-R", z]
    cmd += ["-R", app_zip]
    run(*cmd)

    linked = read_symbols(symbols)
    check_ids(linked)
    for package, txt in packages:
        write_r(package, read_symbols(txt), linked)
    write_test_config(apk)


def read_symbols(path):
    out = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out


def write_r(package, wanted, linked):
    """The library's R class, as AGP makes it: the names of its R.txt, the values of the link."""
    if not wanted:
        return
    kinds = {}
    for (kind, name) in wanted:
        # android:lStar became the app attr lStar (see fix_res): keep the library's field name
        found = linked.get((kind, name)) or linked.get((kind, name.replace("_android_lStar", "_lStar")))
        if found:
            kinds.setdefault(kind, []).append((name,) + found)
    out = os.path.join(gen, *package.split("."))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for kind in sorted(kinds):
            f.write("  public static final class %s {\n" % kind)
            for name, jtype, value in sorted(kinds[kind]):
                if jtype == "int[]":
                    value = "new int[] " + value
                f.write("    public static %s %s = %s;\n" % (jtype, name, value))
            f.write("  }\n")
        f.write("}\n")


def fields(path):
    out, kind = {}, None
    for line in open(path, encoding="utf-8"):
        m = re.match(r"\s*public static (?:final )?class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
        if m and kind:
            out[kind + "." + m.group(1)] = int(m.group(2), 0)
    return out


def check_ids(linked):
    committed = fields(os.path.join(root, "src", "main", "java", *APP.split("."), "R.java"))
    wrong = []
    for k, v in sorted(committed.items()):
        kind, name = k.split(".", 1)
        got = linked.get((kind, name))
        if got and kind != "styleable" and int(got[1], 0) != v:
            wrong.append("%s: R.java %s, linked %s" % (k, hex(v), got[1]))
    if wrong:
        sys.exit("linked ids differ from the committed R.java (pin them in res/values/public.xml):\n"
                 + "\n".join(wrong))


def write_test_config(apk):
    out = os.path.join(target, "generated-test-resources", "com", "android", "tools")
    os.makedirs(out, exist_ok=True)
    assets = os.path.join(root, "src", "main", "assets")
    with open(os.path.join(out, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % os.path.join(root, "src", "main", "AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % APP)


main()
