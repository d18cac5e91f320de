#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources) after the AARs are copied to target/aar/.

Maven puts no AAR on a class path, and there is no Android SDK here, so this does what the Android Gradle
plugin would: unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes),
merges the libraries' manifests into the app's, and runs Debian's aapt over the app's res/ and the
libraries' res/ to get the resource apk and R for the app and for every library package.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'app.torvinia.nativeapp'
# Attributes of newer platforms that API 29's framework-res does not know.
UNKNOWN_ATTRS = ('lStar', 'windowSplashScreenBackground', 'windowSplashScreenAnimatedIcon',
                 'windowSplashScreenAnimationDuration', 'windowSplashScreenIconBackgroundColor',
                 'windowSplashScreenBrandingImage')
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
TOOLS_NS = 'http://schemas.android.com/tools'


def unpack_classes(aar, dest, services):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for j in jars:
            tmp = os.path.join(T, 'aar-tmp.jar')
            with open(tmp, 'wb') as f:
                f.write(z.read(j))
            with zipfile.ZipFile(tmp) as cj:
                for n in cj.namelist():
                    if n.endswith('/') or n == 'META-INF/MANIFEST.MF':
                        continue
                    data = cj.read(n)
                    if n.startswith('META-INF/services/'):
                        services.setdefault(n, []).append(data)
                        continue
                    if n.endswith('.kotlin_module'):  # K2 needs every module file: give each a name of its own
                        n = n[:-len('.kotlin_module')] + '-' + os.path.basename(aar)[:-4] + '.kotlin_module'
                    out = os.path.join(dest, n)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, 'wb') as f:
                        f.write(data)
            os.remove(tmp)


def write_services(dest, services):
    for n, parts in services.items():
        out = os.path.join(dest, n)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        existing = open(out, 'rb').read() if os.path.exists(out) else b''
        with open(out, 'wb') as f:
            f.write(existing + b'\n'.join(p.rstrip(b'\n') for p in parts) + b'\n')


def fix_res_xml(text):
    text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
    for a in UNKNOWN_ATTRS:
        text = re.sub(r'<item\s+name="android:%s"[^>]*>.*?</item>' % a, '', text, flags=re.S)
        text = re.sub(r'<attr\s+name="android:%s"\s*/>' % a, '', text)
        text = re.sub(r'\s+android:%s="[^"]*"' % a, '', text)
    return text


def extract_aar(aar, name):
    """Unpacks res/, assets/, the manifest and R.txt of one AAR; returns its folder."""
    d = os.path.join(T, 'aar-x', name)
    if os.path.exists(d):
        shutil.rmtree(d)
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n.endswith('/') or not (n.startswith(('res/', 'assets/')) or n in ('AndroidManifest.xml', 'R.txt')):
                continue
            out = os.path.join(d, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            data = z.read(n)
            if n.startswith('res/') and n.endswith('.xml'):
                data = fix_res_xml(data.decode('utf-8')).encode('utf-8')
            with open(out, 'wb') as f:
                f.write(data)
    return d


def merge_manifests(app_manifest, libs):
    """Adds the libraries' permissions and <application> children to the app's manifest, as the merger does."""
    import xml.etree.ElementTree as ET
    ET.register_namespace('android', ANDROID_NS)
    ET.register_namespace('tools', TOOLS_NS)
    an = '{%s}name' % ANDROID_NS
    node = '{%s}node' % TOOLS_NS
    app_tree = ET.parse(app_manifest)
    root = app_tree.getroot()
    application = root.find('application')
    removed = {(e.tag, e.get(an)) for e in root.iter() if e.get(node) == 'remove'}
    for e in list(root.iter()):
        for parent in root.iter():
            if e in list(parent) and e.get(node) == 'remove':
                parent.remove(e)
    top_names = {(e.tag, e.get(an)) for e in root}
    app_children = {(e.tag, e.get(an)): e for e in application}
    for lib in libs:
        m = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(m):
            continue
        lroot = ET.parse(m).getroot()
        for e in lroot:
            key = (e.tag, e.get(an))
            if e.tag in ('uses-permission', 'permission', 'queries') and key not in top_names and key not in removed:
                if e.get(node) == 'remove':
                    continue
                root.insert(0, e)
                top_names.add(key)
        lapp = lroot.find('application')
        if lapp is None:
            continue
        for e in lapp:
            key = (e.tag, e.get(an))
            if key in removed:
                continue
            if key in app_children:  # same named element: merge its children
                have = {(c.tag, c.get(an)) for c in app_children[key]}
                for c in e:
                    if (c.tag, c.get(an)) not in have and (c.tag, c.get(an)) not in removed:
                        app_children[key].append(c)
                continue
            application.append(e)
            app_children[key] = e
    text = ET.tostring(root, encoding='unicode').replace('${applicationId}', PACKAGE)
    out = os.path.join(T, 'merged-manifest', 'AndroidManifest.xml')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n' + text)
    return out


def up_to_date():
    apk = os.path.join(T, 'resources.ap_')
    if not os.path.exists(apk):
        return False
    inputs = [os.path.join(ROOT, 'pom.xml'), os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), __file__]
    for d in ('res', 'assets'):
        for base, _, files in os.walk(os.path.join(ROOT, 'src', 'main', d)):
            inputs += [os.path.join(base, f) for f in files] + [base]
    return all(os.path.getmtime(i) < os.path.getmtime(apk) for i in inputs if os.path.exists(i))


def main():
    if up_to_date():
        return 0
    main_aars = sorted(glob.glob(os.path.join(T, 'aar', 'main', '*.aar')))
    main_names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in sorted(glob.glob(os.path.join(T, 'aar', 'test', '*.aar')))
                 if os.path.basename(a) not in main_names]
    for aars, dest in ((main_aars, os.path.join(T, 'classes')), (test_aars, os.path.join(T, 'test-classes'))):
        services = {}
        for a in aars:
            unpack_classes(a, dest, services)
        write_services(dest, services)

    libs, extra = [], []
    for a in main_aars + test_aars:
        d = extract_aar(a, os.path.basename(a)[:-4])
        libs.append(d)
        rtxt = os.path.join(d, 'R.txt')
        mf = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and os.path.exists(mf):
            pkg = re.search(r'package="([^"]+)"', open(mf).read()).group(1)
            if pkg != PACKAGE and pkg not in extra:
                extra.append(pkg)

    manifest = merge_manifests(os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), libs)
    assets = os.path.join(T, 'merged-assets')
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for src in [os.path.join(ROOT, 'src', 'main', 'assets')] + [os.path.join(l, 'assets') for l in libs]:
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)

    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--non-constant-id',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'resources.ap_'),
           '-A', assets, '--extra-packages', ':'.join(extra)]
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    for r in [app_res] + [os.path.join(l, 'res') for l in libs]:
        if os.path.isdir(r):
            cmd += ['-S', r]
    subprocess.run(cmd, check=True)


if __name__ == '__main__':
    sys.exit(main())
