#!/usr/bin/env python3
"""Rewrites R8/renamed aliases to the real classes (shared/notes/libs.md B.1/B.2): Kotlin-stdlib aliases and
holder calls in Java files (CoroutineLauncher.launch, p0.u/l/p, ViewFinder.find*, throwOnFailure ...), and in
Java and Kotlin files the app's own types that stand under several names (Event2 -> Event, Logger spellings ...).
Usage: alias.py FILE ...  Prints what it changed; review the diff."""
import re, sys

INTR = {'f': 'checkNotNullParameter', 'c': 'checkNotNull', 'a': 'areEqual',
        'e': 'checkNotNullExpressionValue', 'm': 'throwUninitializedPropertyAccessException'}
# alias FQN -> (real FQN, member renames)
MAP = {
    'z8.Intrinsics': ('kotlin.jvm.internal.Intrinsics', INTR),
    'runtime.Intrinsics': ('kotlin.jvm.internal.Intrinsics', INTR),
    'app.runtime.Intrinsics': ('kotlin.jvm.internal.Intrinsics', INTR),
    'internal.Intrinsics': ('kotlin.jvm.internal.Intrinsics', {}),
    'runtime.Checks': ('kotlin.jvm.internal.Intrinsics', {}),
    'z8.k_2': ('kotlin.jvm.internal.Lambda', {}),
    'internal.Lambda': ('kotlin.jvm.internal.Lambda', {}),
    'runtime.Lambda': ('kotlin.jvm.internal.Lambda', {}),
    'z8.r_2': ('kotlin.jvm.internal.Reflection', {'a': 'getOrCreateKotlinClass'}),
    'internal.Reflection': ('kotlin.jvm.internal.Reflection', {}),
    'z8.h_2': ('kotlin.jvm.internal.FunctionReferenceImpl', {}),
    'runtime.FunctionRef': ('kotlin.jvm.internal.FunctionReferenceImpl', {}),
    'z8.e_2': ('kotlin.jvm.internal.DefaultConstructorMarker', {}),
    'z8.DefaultConstructorMarker': ('kotlin.jvm.internal.DefaultConstructorMarker', {}),
    'o8.l_2': ('kotlin.Unit', {'a': 'INSTANCE'}),
    'o8.Unit': ('kotlin.Unit', {}),
    'stdlib.Unit': ('kotlin.Unit', {}),
    'core.UnitValue': ('kotlin.Unit', {}),
    'o8.g_2': ('kotlin.Pair', {}),
    'o8.Pair': ('kotlin.Pair', {}),
    'tuples.Pair': ('kotlin.Pair', {}),
    'o8.j_2': ('kotlin.Triple', {}),
    'o8.Triple': ('kotlin.Triple', {}),
    'tuples.Triple': ('kotlin.Triple', {}),
    'o8.i_2': ('kotlin.Lazy', {}),
    'o8.c_2': ('kotlin.NoWhenBranchMatchedException', {}),
    'o8.NoWhenBranchMatchedException': ('kotlin.NoWhenBranchMatchedException', {}),
    'r8.d_2': ('kotlin.coroutines.Continuation', {}),
    'r8.Continuation': ('kotlin.coroutines.Continuation', {}),
    'continuation.Continuation2': ('kotlin.coroutines.Continuation', {}),
    'app.coroutines.Continuation2': ('kotlin.coroutines.Continuation', {}),
    't8.e_2': ('kotlin.coroutines.jvm.internal.DebugMetadata', {}),
    't8.DebugMetadata': ('kotlin.coroutines.jvm.internal.DebugMetadata', {}),
    'suspending.SuspendInfo': ('kotlin.coroutines.jvm.internal.DebugMetadata', {}),
    't8.h_2': ('kotlin.coroutines.jvm.internal.SuspendLambda', {}),
    't8.SuspendLambda': ('kotlin.coroutines.jvm.internal.SuspendLambda', {}),
    'suspending.SuspendBlock': ('kotlin.coroutines.jvm.internal.SuspendLambda', {}),
    't8.c_2': ('kotlin.coroutines.jvm.internal.ContinuationImpl', {}),
    't8.ContinuationImpl': ('kotlin.coroutines.jvm.internal.ContinuationImpl', {}),
    'y8.a_2': ('kotlin.jvm.functions.Function0', {}),
    'y8.l_2': ('kotlin.jvm.functions.Function1', {}),
    'y8.p_2': ('kotlin.jvm.functions.Function2', {}),
    'h9.c0_2': ('kotlinx.coroutines.CoroutineScope', {}),
    'h9.CoroutineScope': ('kotlinx.coroutines.CoroutineScope', {}),
    'coroutine.TaskScope': ('kotlinx.coroutines.CoroutineScope', {}),
    'h9.d1_2': ('kotlinx.coroutines.Job', {}),
    'h9.t1': ('kotlinx.coroutines.Job', {}),
    'kotlinutil.ResultUtils': ('kotlin.ResultKt', {}),
    'collections.ArrayConversionsKt': ('kotlin.collections.ArraysKt', {}),
    'g9.a_2': ('kotlin.text.Charsets', {'b': 'UTF_8'}),
    'g9.StringsKt': ('kotlin.text.StringsKt', {}),
}

# the app's own types that stand under several names: callers point at the fullest (missing.md 1a/1c)
APP = {
    'app.event.Event2': 'app.event.Event', 'app.event.SingleEvent': 'app.event.Event',
    'app.network.response.Event': 'app.event.Event', 'event.Event': 'app.event.Event', 'events.Event': 'app.event.Event',
    'app.network.response.Success': 'app.network.response.ApiSuccessResponse',
    'app.util.CombinedLiveData': 'app.format.CombinedLiveData',
    'app.map.LoyaltyResponse': 'app.model.LoyaltyResponse',
    'base.SharedViewModel': 'app.base.SharedViewModel',
    'repository.UserRepository': 'app.repository.UserRepository',
    'app.logging.Logger': 'logging.Logger', 'app.log.Logger': 'logging.Logger', 'log.Logger': 'logging.Logger',
    'ea.Logger': 'logging.Logger', 'app.util.Logger': 'logging.Logger', 'util.Logger': 'logging.Logger',
    'logger.Logger': 'logging.Logger', 'app.ui.common.Logger': 'logging.Logger', 'unnamed.Logger': 'logging.Logger',
    'com.braronia.app.core.Logger': 'logging.Logger',
    'app.status.ResourceStatus': 'status.ResourceStatus', 'resource.ResourceStatus': 'status.ResourceStatus',
    'app.network.response.ResourceStatus': 'status.ResourceStatus', 'app.network.status.ResourceStatus': 'status.ResourceStatus',
    'app.resource.ResourceStatus': 'status.ResourceStatus', 'app.util.ResourceStatus': 'status.ResourceStatus',
    'app.network.ResourceStatus': 'status.ResourceStatus', 'app.card.ResourceStatus': 'status.ResourceStatus',
    'network.Status': 'status.ResourceStatus', 'app.network.response.Status': 'status.ResourceStatus',
    'app.repository.StoreRepository': 'com.braronia.app.core.data.repository.StoreRepository',
    'repository.StoreRepository': 'com.braronia.app.core.data.repository.StoreRepository',
    'app.bridge.AppDatabase': 'com.braronia.app.core.data.db.SooDatabase',
    'app.base.BaseViewModel': 'app.base.AppViewModel',
    'receiver.NetworkStateReceiver': 'app.network.NetworkStateReceiver',
}

def rewrite_app(path):
    s = open(path, encoding='utf-8').read()
    o = s
    kt = path.endswith('.kt')
    semi = '' if kt else ';'
    for alias, real in APP.items():
        m = re.search(r'^import[ \t]+' + re.escape(alias) + r'[ \t]*;?[ \t]*$', s, re.M)
        if not m:
            continue
        a, r = alias.rsplit('.', 1)[1], real.rsplit('.', 1)[1]
        has_real = re.search(r'^import[ \t]+' + re.escape(real) + r'[ \t]*;?[ \t]*$', s, re.M)
        s = s[:m.start()] + ('' if has_real else 'import ' + real + semi) + s[m.end():]
        if a != r:
            body_start = s.find('\n', s.rfind('\nimport ') + 1) if '\nimport ' in s else 0
            s = s[:body_start] + re.sub(r'(?<![\w.])' + re.escape(a) + r'\b', r, s[body_start:])
    if s != o:
        open(path, 'w', encoding='utf-8').write(s)
        print('app rewrote', path)

def rewrite(path):
    s = open(path, encoding='utf-8').read()
    o = s
    imports = set(re.findall(r'^import\s+([\w.]+)\s*;', s, re.M))
    for alias, (real, members) in MAP.items():
        simple_a = alias.rsplit('.', 1)[1]
        simple_r = real.rsplit('.', 1)[1]
        pkg_a = alias.rsplit('.', 1)[0]
        imported = alias in imports
        fq_used = re.search(r'(?<![\w.])' + re.escape(alias) + r'\b', s.split('\n', 1)[1] if False else re.sub(r'^import .*$', '', s, flags=re.M))
        if not imported and not fq_used:
            continue
        # clash: another class of the same simple name imported
        clash = any(i.endswith('.' + simple_r) and i != real for i in imports if i != alias)
        name = real if clash else simple_r
        def mem(m):
            mm = m.group(1)
            return name + '.' + members.get(mm, mm)
        if imported and not clash and real not in imports:
            body = re.sub(r'^import\s+' + re.escape(alias) + r'\s*;', 'import ' + real + ';', s, flags=re.M)
            imports.add(real)
        else:
            body = re.sub(r'^import\s+' + re.escape(alias) + r'\s*;\n', '', s, flags=re.M)
        # fully qualified uses
        body = re.sub(r'(?<![\w.])' + re.escape(alias) + r'\.(\w+)', mem, body)
        body = re.sub(r'(?<![\w.])' + re.escape(alias) + r'\b', name, body)
        if imported:
            body = re.sub(r'(?<![\w.])' + re.escape(simple_a) + r'\.(\w+)', mem, body)
            body = re.sub(r'(?<![\w.])' + re.escape(simple_a) + r'\b(?!\s*\()', name, body)
        if not clash and real not in imports and name in body:
            body = re.sub(r'^(package [\w.]+;\n)', r'\1\nimport ' + real + ';\n', body, count=1, flags=re.M)
            imports.add(real)
        s = body
    if s != o:
        open(path, 'w', encoding='utf-8').write(s)
        print('rewrote', path)

for p in sys.argv[1:]:
    if p.endswith('.java'):
        rewrite(p)
    if p.endswith('.java') or p.endswith('.kt'):
        rewrite_app(p)


# ---------------------------------------------------------------------------------------------
# Second pass: calls of R8-merged holders that stand for one library function (libs.md B.2).
# ---------------------------------------------------------------------------------------------
def split_args(s, i):
    """s[i] is just after '('. Returns (args list, index after ')')."""
    depth, args, cur, j = 0, [], '', i
    while j < len(s):
        c = s[j]
        if c in '"\'':
            q = c; k = j + 1
            while k < len(s) and s[k] != q:
                k += 2 if s[k] == '\\' else 1
            cur += s[j:k + 1]; j = k + 1; continue
        if c in '([{':
            depth += 1
        elif c in ')]}':
            if depth == 0:
                args.append(cur.strip()); return [a for a in args if a != ''] if args != [''] else [], j + 1
            depth -= 1
        elif c == ',' and depth == 0:
            args.append(cur.strip()); cur = ''; j += 1; continue
        cur += c; j += 1
    return None, j

FIND = r'(?:(?:slider\.pager\.)?ViewFinder\.(?:find|findView|findChildView|findRequiredView|findViewById|findChildViewById)|(?:b4\.|slider\.pager\.)?a_2\.z)'
CALLS = [
    # (callee regex, handler(args) -> replacement or None, imports)
    (r'(?:[\w.]*CoroutineLauncher\.launch|j5\.t|(?:coroutines\.)?BuildersKt\.launch)',
     lambda a: f'BuildersKt.launch({a[0]}, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, {a[3]})'
     if len(a) == 5 and a[1] == 'null' and a[2] == '0' and a[4] == '3' else None,
     ['kotlinx.coroutines.BuildersKt', 'kotlin.coroutines.EmptyCoroutineContext', 'kotlinx.coroutines.CoroutineStart']),
    (r'(?:androidx\.fragment\.app\.)?p0\.u', lambda a: f'ViewModelKt.getViewModelScope({a[0]})' if len(a) == 1 else None,
     ['androidx.lifecycle.ViewModelKt']),
    # the 4-argument createViewModelLazy is hidden from Java in fragment 1.8: pass the fragment's default extras
    (r'(?:androidx\.fragment\.app\.)?p0\.l', lambda a: f'FragmentViewModelLazyKt.createViewModelLazy({a[0]}, {a[1]}, {a[2]}, () -> {a[0]}.getDefaultViewModelCreationExtras(), {a[3]})' if len(a) == 4 else f'FragmentViewModelLazyKt.createViewModelLazy({", ".join(a)})',
     ['androidx.fragment.app.FragmentViewModelLazyKt']),
    (r'(?:androidx\.fragment\.app\.)?p0\.p', lambda a: f'NavHostFragment.findNavController({a[0]})' if len(a) == 1 else None,
     ['androidx.navigation.fragment.NavHostFragment']),
    (FIND, lambda a: f'ViewBindings.findChildViewById({a[1]}, {a[0]})' if len(a) == 2 else None,
     ['androidx.viewbinding.ViewBindings']),
    (r'(?:(?:slider\.pager\.)?ViewFinder\.throwOnFailure|(?:b4\.)?a_2\.Z)', lambda a: f'ResultKt.throwOnFailure({a[0]})' if len(a) == 1 else None,
     ['kotlin.ResultKt']),
    (r'(?:slider\.pager\.)?ViewFinder\.compareValues', lambda a: f'ComparisonsKt.compareValues({", ".join(a)})',
     ['kotlin.comparisons.ComparisonsKt']),
]

# calls served by adapters under R8's names (z8.j_2, b4.a_2, j5.b_2, slider.pager.ViewFinder, androidx.fragment.app.p0):
# they stay as written (first-commit lines are a budget); minimize.py uses these rules to give such lines back
ADAPTED = {r'(?:androidx\.fragment\.app\.)?p0\.u', r'(?:androidx\.fragment\.app\.)?p0\.l', r'(?:androidx\.fragment\.app\.)?p0\.p', FIND,
           r'(?:(?:slider\.pager\.)?ViewFinder\.throwOnFailure|(?:b4\.)?a_2\.Z)', r'(?:slider\.pager\.)?ViewFinder\.compareValues'}

def add_import(s, imp):
    if re.search(r'^import\s+' + re.escape(imp) + r'\s*;', s, re.M):
        return s
    last = list(re.finditer(r'^import\s+[\w.]+\s*;\n', s, re.M))
    if last:
        i = last[-1].end()
        return s[:i] + 'import ' + imp + ';\n' + s[i:]
    return re.sub(r'^(package [\w.]+;\n)', r'\1\nimport ' + imp + ';\n', s, count=1, flags=re.M)

def rewrite_calls(path):
    s = open(path, encoding='utf-8').read()
    o = s
    for callee, handler, imps in CALLS:
        if callee in ADAPTED:
            continue
        pat = re.compile(r'(?<![\w.])' + callee + r'\(')
        pos, used = 0, False
        while True:
            m = pat.search(s, pos)
            if not m:
                break
            args, end = split_args(s, m.end())
            rep = handler(args) if args is not None else None
            if rep is None:
                pos = m.end(); continue
            s = s[:m.start()] + rep + s[end:]
            pos = m.start() + len(rep); used = True
        if used:
            for imp in imps:
                s = add_import(s, imp)
    # drop holder imports nothing uses any more
    for imp, name in [('coroutines.BuildersKt', None)]:
        body = re.sub(r'^import .*$', '', s, flags=re.M)
        if name and re.search(r'(?<![\w.])' + name + r'\b', body):
            continue
        if name is None and imp == 'coroutines.BuildersKt':
            s = re.sub(r'^import\s+coroutines\.BuildersKt\s*;\n', '', s, flags=re.M); continue
        s = re.sub(r'^import\s+' + re.escape(imp) + r'\s*;\n', '', s, flags=re.M)
    # decompiled suspend lambdas: raw Function2 clashes with SuspendLambda's FunctionBase<Object>
    if re.search(r'extends\s+SuspendLambda\s+implements\s+Function2\s*\{', s):
        s = re.sub(r'(extends\s+SuspendLambda\s+implements\s+)Function2(\s*\{)', r'\1Function2<Object, Object, Object>\2', s)
        s = re.sub(r'return \(\((\w+)\) create\(', r'return ((\1) (Continuation) create(', s)
    if s != o:
        open(path, 'w', encoding='utf-8').write(s)
        print('calls rewrote', path)

for p in sys.argv[1:]:
    if p.endswith('.java'):
        rewrite_calls(p)
