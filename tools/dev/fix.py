#!/usr/bin/env python3
"""Run from the repo root after one `mvn compile` there (needs target/classes with the AAR classes and R).
Fixpoint: which of the candidate files (default: not-compiled.txt) compile together with the
already-built target/classes. Usage: fix.py [candidates.txt] [outdir]
Writes OUT/ok.txt, OUT/errors.txt (last errors of each dropped file)."""
import subprocess, re, sys, os
REPO=os.environ.get('REPO', os.getcwd()); os.chdir(REPO)
cands_file = sys.argv[1] if len(sys.argv) > 1 else 'not-compiled.txt'
out = sys.argv[2] if len(sys.argv) > 2 else '/tmp/fix-' + os.path.basename(REPO)
os.makedirs(out, exist_ok=True)
if not os.path.exists('target/cp.txt'):
    subprocess.run('mvn -q -o -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt', shell=True, check=True)
cp = open('target/cp.txt').read().strip() + ':target/classes'
M2 = os.path.expanduser('~/.m2/repository')
def _jar(group, artifact, version):
    return f"{M2}/{group.replace('.', '/')}/{artifact}/{version}/{artifact}-{version}.jar"
# kotlinc from the Maven repository (the build's kotlin-maven-plugin brings these)
kcp = ':'.join([_jar('org.jetbrains.kotlin', a, v) for a, v in [('kotlin-compiler-embeddable', '2.2.21'), ('kotlin-stdlib', '2.2.21'),
    ('kotlin-script-runtime', '2.2.21'), ('kotlin-reflect', '1.6.10'), ('kotlin-daemon-embeddable', '2.2.21')]]
    + [_jar('org.jetbrains.kotlinx', 'kotlinx-coroutines-core-jvm', '1.8.0'), _jar('org.jetbrains.intellij.deps', 'trove4j', '1.0.20200330'),
       _jar('org.jetbrains', 'annotations', '23.0.0')])
cands = set(l.split('#')[0].strip() for l in open(cands_file) if l.split('#')[0].strip())
cands = {c for c in cands if os.path.exists(c)}
errs = {}
def run_k(files_kt, files_java):
    if not files_kt: return set(), ''
    subprocess.run(['rm','-rf',out+'/kout'])
    open(out+'/k.txt','w').write('\n'.join(sorted(files_kt|files_java)))
    r = subprocess.run(['java','-Xmx6g','-cp',kcp,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-no-stdlib','-no-reflect',
        '-cp',cp,'-d',out+'/kout','-jvm-target','17','-Xnullability-annotations=@android.annotation:warn','-nowarn','@'+out+'/k.txt'],capture_output=True,text=True)
    bad=set()
    for line in r.stderr.splitlines():
        m = re.match(r'^(?:e: )?(?:file://)?(?:/work/main/)?(src/main/java/\S+?\.(?:kt|java)):(\d+):(\d+):? (?:error: )?(.*)', line)
        if m and m.group(1) in files_kt|files_java and (' error' in line or line.startswith('e:')):
            bad.add(m.group(1)); errs.setdefault(m.group(1),[]).append(line)
    if r.returncode != 0 and not bad:
        print(r.stderr[-3000:]); sys.exit(1)
    return bad, r.stderr
def run_j(files_java, kout):
    if not files_java: return set()
    subprocess.run(['rm','-rf',out+'/jout'])
    open(out+'/j.txt','w').write('\n'.join(sorted(files_java)))
    r = subprocess.run(['javac','-d',out+'/jout','-proc:none','-nowarn','-Xmaxerrs','100000','-encoding','UTF-8','-cp',cp+':'+kout,'@'+out+'/j.txt'],capture_output=True,text=True)
    bad=set()
    lines = r.stderr.splitlines()
    for i,line in enumerate(lines):
        m = re.match(r'^(src/main/java/\S+\.java):\d+: error', line)
        if m:
            bad.add(m.group(1)); errs.setdefault(m.group(1),[]).append('\n'.join(lines[i:i+4]))
    return bad
it=0
while True:
    it+=1
    kt={c for c in cands if c.endswith('.kt')}; jv={c for c in cands if c.endswith('.java')}
    bk,_ = run_k(kt, jv)
    cands -= bk
    if bk:
        print(it,'kotlin drop',len(bk),flush=True); continue
    bj = run_j(jv, out+'/kout')
    cands -= bj
    print(it,'java drop',len(bj),'left',len(cands),flush=True)
    if not bj: break
open(out+'/ok.txt','w').write('\n'.join(sorted(cands))+'\n')
with open(out+'/errors.txt','w') as f:
    for k in sorted(errs):
        if k not in cands:
            f.write('== '+k+'\n'+'\n'.join(errs[k][-12:])+'\n')
