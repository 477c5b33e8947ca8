#!/usr/bin/env python3
"""Gives back first-commit lines that a mend rewrote only to reach a library function by its real name,
now that small adapter classes stand under R8's names (z8.j_2, b4.a_2, j5.b_2, slider.pager.ViewFinder's
find*/throwOnFailure, androidx.fragment.app.p0's u/l/p): a changed line whose original, rewritten by
alias.py's call rules, equals it exactly is restored; imports are then made to match the body.
Run from the repo root: minimize.py [FILE ...] (default: every first-commit .java file)."""
import difflib, re, subprocess, sys, os
sys.argv, args = [sys.argv[0]], sys.argv[1:]
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import alias  # noqa: E402  (its CALLS table and split_args)

INTR = {'f': 'checkNotNullParameter', 'c': 'checkNotNull', 'a': 'areEqual', 'e': 'checkNotNullExpressionValue',
        'm': 'throwUninitializedPropertyAccessException'}
ADAPTERS = [('j_2', 'z8.j_2'), ('a_2', 'b4.a_2'), ('b_2', 'j5.b_2'), ('b_2', 'j1.b_2'), ('ViewFinder', 'slider.pager.ViewFinder'), ('p0', 'androidx.fragment.app.p0')]
REAL = ['kotlin.jvm.internal.Intrinsics', 'androidx.viewbinding.ViewBindings', 'kotlin.ResultKt', 'androidx.lifecycle.ViewModelKt',
        'androidx.fragment.app.FragmentViewModelLazyKt', 'androidx.navigation.fragment.NavHostFragment', 'kotlinx.coroutines.BuildersKt',
        'kotlin.coroutines.EmptyCoroutineContext', 'kotlinx.coroutines.CoroutineStart', 'androidx.room.util.CursorUtil']
CALL_RULES = [c for c in alias.CALLS if c[0] in alias.ADAPTED] + [(r'(?:j5\.b_2\.t|b_2\.t)', alias.CALLS[0][1], [])]

def fwd_variants(line):
    """The forms a mend may have given this original line."""
    out = set()
    s = re.sub(r'(?<![\w.])(?:z8\.)?j_2\.([fcaem])\(', lambda m: 'Intrinsics.' + INTR[m.group(1)] + '(', line)
    s = re.sub(r'(?<![\w.])(?:j1\.)?b_2\.a\(', 'CursorUtil.getColumnIndexOrThrow(', s)
    for callee, handler, _ in CALL_RULES:
        pat = re.compile(r'(?<![\w.])' + callee + r'\(')
        pos = 0
        while True:
            m = pat.search(s, pos)
            if not m:
                break
            a, end = alias.split_args(s, m.end())
            rep = handler(a) if a is not None else None
            if rep is None:
                pos = m.end(); continue
            s = s[:m.start()] + rep + s[end:]
            pos = m.start() + len(rep)
    out.add(s)
    # the first form of the p0.l rule (4 arguments passed as they were)
    out.add(re.sub(r'FragmentViewModelLazyKt\.createViewModelLazy\((\w+), (.*), \(\) -> \1\.getDefaultViewModelCreationExtras\(\), ', r'FragmentViewModelLazyKt.createViewModelLazy(\1, \2, ', s))
    out.add(s.replace('j5.b_2.t(', 'BuildersKt.launch('))
    if line.startswith('import z8.j_2;'):
        out.add('import kotlin.jvm.internal.Intrinsics;')
    if line.startswith('import j1.b_2;'):
        out.add('import androidx.room.util.CursorUtil;')
    return out

ADAPTER_IMPORT = re.compile(r'^import\s+(j1\.b_2|z8\.j_2|b4\.a_2|j5\.b_2|slider\.pager\.ViewFinder|androidx\.fragment\.app\.p0)\s*;\s*$')

def restore(path, first):
    try:
        old = subprocess.run(['git', 'show', f'{first}:{path}'], capture_output=True, text=True, check=True).stdout.split('\n')
    except subprocess.CalledProcessError:
        return 0
    new = open(path, encoding='utf-8').read().split('\n')
    res, n = [], 0
    for tag, i1, i2, j1, j2 in difflib.SequenceMatcher(None, old, new, autojunk=False).get_opcodes():
        if tag == 'replace':
            olds = old[i1:i2]
            used = set()
            for nl in new[j1:j2]:
                hit = None
                for k, ol in enumerate(olds):
                    if k not in used and ol.strip() and nl in fwd_variants(ol):
                        hit = k; break
                if hit is not None:
                    used.add(hit); res.append(olds[hit]); n += 1
                else:
                    res.append(nl)
        elif tag in ('equal', 'insert'):
            res.extend(new[j1:j2])
        if tag in ('delete', 'replace'):
            # an adapter's import that a mend dropped goes back in place (removed below if unused)
            for ol in old[i1:i2]:
                if ADAPTER_IMPORT.match(ol) and ol not in res:
                    res.append(ol); n += 1
    if not n:
        return 0
    text = '\n'.join(res)
    body = re.sub(r'^import .*$', '', text, flags=re.M)
    for simple, fq in ADAPTERS:
        if re.search(r'(?<![\w.])' + re.escape(simple) + r'\.', body) and not re.search(r'^import\s+' + re.escape(fq) + r'\s*;', text, re.M) \
                and re.search(r'^import\s+' + re.escape(fq) + r'\s*;', '\n'.join(old), re.M):
            text = alias.add_import(text, fq)
    for simple, fq in ADAPTERS:
        if not re.search(r'(?<![\w.])' + re.escape(simple) + r'\.', body):
            text = re.sub(r'^import\s+' + re.escape(fq) + r'\s*;\n', '', text, flags=re.M)
    for fq in REAL:
        simple = fq.rsplit('.', 1)[1]
        if re.search(r'^import\s+' + re.escape(fq) + r'\s*;', text, re.M) and not re.search(r'(?<![\w.])' + simple + r'\b', body):
            text = re.sub(r'^import\s+' + re.escape(fq) + r'\s*;\n', '', text, flags=re.M)
    open(path, 'w', encoding='utf-8').write(text)
    return n

first = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
files = args or [l for l in subprocess.run(['git', 'diff', '--name-only', first, '--', 'src/main/java'], capture_output=True, text=True).stdout.split() if l.endswith('.java') and os.path.exists(l)]
total = 0
for f in files:
    k = restore(f, first)
    if k:
        total += k
print('restored', total, 'lines')
