#!/usr/bin/env python3
"""The build's resource step (Maven runs it in generate-sources).

usage: resources.py BUILD_DIR FRAMEWORK_RES_APK

- unpacks the classes of every AAR (BUILD_DIR/aars.txt, test-only ones from test-aars.txt) into
  BUILD_DIR/classes (test-classes), and copies its res/ for aapt, patched where aapt v1 refuses it;
- pins every resource that the committed R classes name (and that exists) to its committed id in a
  generated public.xml, so the numeric ids in the code keep their values;
- runs aapt v1 once: resources.ap_ for Robolectric and R classes for the library packages;
- checks that every pinned id came out as committed, and writes Robolectric's test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.abspath(sys.argv[1])
FRAMEWORK = sys.argv[2]
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src/main/res')
APP_PACKAGE = 'com.galtevel.jiaxiaoe'
# Packages whose R class is committed: aapt's R for them is not used.
COMMITTED_R = ['com/galtevel/jiaxiaoe', 'com/calbevik/common', 'androidx/cardview',
               'androidx/lifecycle/viewmodel/savedstate']
VALUE_TAGS = {'string', 'color', 'dimen', 'style', 'attr', 'bool', 'integer', 'array', 'string-array',
              'integer-array', 'plurals', 'fraction', 'drawable', 'declare-styleable'}
TYPE_OF_TAG = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None}


def read_list(name):
    path = os.path.join(OUT, name)
    text = open(path).read().strip() if os.path.exists(path) else ''
    return [p for p in text.split(os.pathsep) if p]


def unpack(aar, classes_dir, res_dir):
    """Unpacks an AAR's jars into classes_dir and its patched res/ into res_dir; returns (package, has_r)."""
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with z.open(name) as jar_file, zipfile.ZipFile(jar_file) as jar:
                    for entry in jar.namelist():
                        if entry.endswith('.class') or not (entry.endswith('/') or entry.startswith('META-INF/')):
                            jar.extract(entry, classes_dir)
            elif name.startswith('res/') and not name.endswith('/'):
                target = os.path.join(res_dir, name[4:])
                os.makedirs(os.path.dirname(target), exist_ok=True)
                data = z.read(name)
                if name.endswith('.xml'):
                    data = patch(name, data.decode('utf-8')).encode('utf-8')
                open(target, 'wb').write(data)
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        has_r = 'R.txt' in z.namelist() and z.read('R.txt').strip() != b''
    return package, has_r


def patch(name, text):
    # aapt v1 wants <item type="id">, no format on a redeclared android: attr, and @+id/ on first use.
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    if '/layout' in name:
        text = text.replace('"@id/', '"@+id/')
    return text


def resources_in(res_dir):
    """Returns the set of (type, name) that a res folder defines."""
    found = set()
    for folder in os.listdir(res_dir):
        kind = folder.split('-')[0]
        for file in os.listdir(os.path.join(res_dir, folder)):
            path = os.path.join(res_dir, folder, file)
            if kind != 'values':
                found.add((kind, file.split('.')[0]))
                for new_id in re.findall(r'"@\+id/([\w.]+)"', open(path, errors='ignore').read()):
                    found.add(('id', new_id))
                continue
            text = open(path, encoding='utf-8').read()
            for tag, attrs in re.findall(r'<([\w-]+)\s+([^>]*?)/?>', text):
                name = re.search(r'\bname="([^"]+)"', attrs)
                if not name:
                    continue
                if tag == 'item':
                    typed = re.search(r'\btype="([^"]+)"', attrs)
                    if typed:
                        found.add((typed.group(1), name.group(1)))
                elif tag in VALUE_TAGS and TYPE_OF_TAG.get(tag, tag):
                    if tag == 'attr' and name.group(1).startswith('android:'):
                        continue
                    found.add((TYPE_OF_TAG.get(tag, tag), name.group(1)))
    return found


def committed_ids():
    """Every (type, field name) -> id of the committed R classes, junk_* names left out."""
    ids = {}
    for package in COMMITTED_R:
        kind = None
        for line in open(os.path.join(ROOT, 'src/main/java', package, 'R.java'), encoding='utf-8'):
            m = re.search(r'static final class (\w+)', line)
            if m:
                kind = m.group(1)
            m = re.search(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
            if m and kind != 'styleable' and not m.group(1).startswith('junk_'):
                ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


def write_pins(pins_dir, existing):
    ids = committed_ids()
    pins = {}
    for (kind, field), value in ids.items():
        names = [field] if kind != 'style' else [field.replace('_', '.'), field]
        name = next((n for n in names if (kind, n) in existing), None)
        if kind == 'id':
            name = field
        if name:
            pins[(kind, name)] = value
    # Types that the committed R does not pin would take the lowest free slot, and aapt aborts
    # unless slot 0x01 is attr: pin one entry of each such type to a free slot above it.
    used_slots = {value >> 16 & 0xff for value in pins.values()} | {1}
    free = (slot for slot in range(2, 0x40) if slot not in used_slots)
    pinned_types = {kind for kind, _ in pins}
    for kind in sorted({kind for kind, _ in existing} - pinned_types):
        name = sorted(n for k, n in existing if k == kind)[0]
        pins[(kind, name)] = 0x7f000000 | next(free) << 16
    values = os.path.join(pins_dir, 'values')
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, 'public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for (kind, name), value in sorted(pins.items(), key=lambda p: p[1]):
            f.write(f'    <public type="{kind}" name="{name}" id="0x{value:08x}"/>\n')
        f.write('</resources>\n')
    with open(os.path.join(values, 'ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for kind, name in sorted(pins):
            if kind == 'id':
                f.write(f'    <item type="id" name="{name}"/>\n')
        f.write('</resources>\n')
    return pins


def main():
    classes = os.path.join(OUT, 'classes')
    test_classes = os.path.join(OUT, 'test-classes')
    aar_res = os.path.join(OUT, 'aar-res')
    runtime = read_list('aars.txt')
    test_only = [a for a in read_list('test-aars.txt') if a not in runtime]
    shutil.rmtree(aar_res, ignore_errors=True)
    packages, res_dirs = [], []
    for index, aar in enumerate(runtime + test_only):
        res_dir = os.path.join(aar_res, '%02d' % index)
        package, has_r = unpack(aar, classes if aar in runtime else test_classes, res_dir)
        if os.path.isdir(res_dir):
            res_dirs.append(res_dir)
        if has_r and package.replace('.', '/') not in COMMITTED_R and package not in packages:
            packages.append(package)

    existing = set()
    for res_dir in [APP_RES] + res_dirs:
        existing |= resources_in(res_dir)
    pins_dir = os.path.join(OUT, 'res-pins')
    shutil.rmtree(pins_dir, ignore_errors=True)
    pins = write_pins(pins_dir, existing)

    gen = os.path.join(OUT, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(OUT, 'resources.ap_')
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-I', FRAMEWORK,
               '-S', pins_dir, '-S', APP_RES]
    for res_dir in res_dirs:
        command += ['-S', res_dir]
    command += ['-F', apk, '-J', gen, '--extra-packages', ':'.join(packages)]
    subprocess.run(command, check=True)
    for package in COMMITTED_R:
        r_file = os.path.join(gen, package, 'R.java')
        if os.path.exists(r_file):
            os.remove(r_file)

    dump = subprocess.run(['aapt', 'dump', 'resources', apk], check=True, capture_output=True,
                          text=True).stdout
    packaged = {(k, n): int(v, 16) for v, k, n in
                re.findall(r'resource 0x([0-9a-f]{8}) ' + APP_PACKAGE + r':(\w+)/([\w.]+)', dump)}
    wrong = [f'{k}/{n}: 0x{v:08x} != 0x{packaged.get((k, n), 0):08x}' for (k, n), v in pins.items()
             if packaged.get((k, n)) != v]
    if wrong:
        sys.exit('resource ids differ from the committed R:\n' + '\n'.join(wrong[:50]))

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={MANIFEST}\n'
                f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    main()
