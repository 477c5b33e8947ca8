#!/usr/bin/env python3
"""Rewrite old support-library class names to AndroidX in the .class files under a folder, in place
(what Jetifier does for libraries built before AndroidX; its processor can't run in this build).
Usage: jetify.py CLASSES_DIR. The map holds the classes that the unpacked libraries name, taken from
Jetifier's default config; a support class missing from it is reported and left as it is."""
import os, re, struct, sys

MAP = {
    'android/support/annotation/NonNull': 'androidx/annotation/NonNull',
    'android/support/annotation/Nullable': 'androidx/annotation/Nullable',
    'android/support/annotation/UiThread': 'androidx/annotation/UiThread',
    'android/support/v4/os/ParcelableCompat': 'androidx/core/os/ParcelableCompat',
    'android/support/v4/os/ParcelableCompatCreatorCallbacks': 'androidx/core/os/ParcelableCompatCreatorCallbacks',
    'android/support/v4/view/AccessibilityDelegateCompat': 'androidx/core/view/AccessibilityDelegateCompat',
    'android/support/v4/view/GravityCompat': 'androidx/core/view/GravityCompat',
    'android/support/v4/view/MotionEventCompat': 'androidx/core/view/MotionEventCompat',
    'android/support/v4/view/PagerAdapter': 'androidx/viewpager/widget/PagerAdapter',
    'android/support/v4/view/VelocityTrackerCompat': 'androidx/core/view/VelocityTrackerCompat',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewConfigurationCompat': 'androidx/core/view/ViewConfigurationCompat',
    'android/support/v4/view/accessibility/AccessibilityNodeInfoCompat': 'androidx/core/view/accessibility/AccessibilityNodeInfoCompat',
    'android/support/v4/view/accessibility/AccessibilityRecordCompat': 'androidx/core/view/accessibility/AccessibilityRecordCompat',
    'android/support/v4/widget/CursorAdapter': 'androidx/cursoradapter/widget/CursorAdapter',
    'android/support/v4/widget/EdgeEffectCompat': 'androidx/core/widget/EdgeEffectCompat',
    'android/support/v4/widget/SimpleCursorAdapter': 'androidx/cursoradapter/widget/SimpleCursorAdapter',
    'android/support/v4/widget/ViewDragHelper': 'androidx/customview/widget/ViewDragHelper',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
}
NAME = re.compile(rb'android([/.])support\1[\w/.]*?(?=[;$<]|$)')
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
unmapped = set()


def swap(m):
    name = m.group(0).decode()
    new = MAP.get(name.replace('.', '/'))
    if new is None:
        unmapped.add(name)
        return m.group(0)
    return (new if m.group(1) == b'/' else new.replace('/', '.')).encode()


def rewrite(data):
    out, i = [data[:10]], 10
    count = struct.unpack('>H', data[8:10])[0]
    k = 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = NAME.sub(swap, data[i + 3:i + 3 + n])
            out.append(bytes([1]) + struct.pack('>H', len(s)) + s)
            i += 3 + n
        else:
            out.append(data[i:i + 1 + SIZES[tag]])
            i += 1 + SIZES[tag]
        k += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b''.join(out)


for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f.endswith('.class'):
            p = os.path.join(root, f)
            data = open(p, 'rb').read()
            if b'android/support/' in data or b'android.support.' in data:
                open(p, 'wb').write(rewrite(data))
for name in sorted(unmapped):
    print('jetify: no AndroidX name for', name, file=sys.stderr)
