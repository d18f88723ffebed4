#!/usr/bin/env python3
"""Finds the big dependency cycle among the excluded files (first-commit and new): files that all
depend on each other through imports, same-package names and qualified names, so that none compiles
before all do. Writes the largest set, with the excluded files it needs, to /tmp/cycle.txt or the path given (paths under src/main/java)."""
import os, re, sys, collections
sys.setrecursionlimit(100000)
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
root='src/main/java'
ex=set(l.strip() for l in open('build/excluded.txt') if l.strip())
files={}
for dp,dn,fn in os.walk(root):
    for f in fn:
        if f.endswith(('.java','.kt')):
            p=os.path.relpath(os.path.join(dp,f),root); files[p]=open(os.path.join(dp,f),errors='replace').read()
fqn={}
bypkg=collections.defaultdict(dict)
for p,t in files.items():
    m=re.search(r'^\s*package\s+([\w.]+)',t,re.M); pk=m.group(1) if m else ''
    n=os.path.splitext(os.path.basename(p))[0]
    fqn[pk+'.'+n]=p; bypkg[pk][n]=p
edges=collections.defaultdict(set)
for p,t in files.items():
    m=re.search(r'^\s*package\s+([\w.]+)',t,re.M); pk=m.group(1) if m else ''
    body=re.sub(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\])*"','',t,flags=re.S)
    for imp in re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)',t,re.M):
        parts=imp.split('.')
        for k in range(len(parts),1,-1):
            q='.'.join(parts[:k])
            if q in fqn: edges[p].add(fqn[q]); break
    words=set(re.findall(r'\b[A-Za-z_]\w*\b',body))
    for n,q in bypkg[pk].items():
        if n in words and q!=p: edges[p].add(q)
    for q in re.findall(r'\b((?:[a-z]\w*\.)+[A-Za-z_]\w*)\b',body):
        if q in fqn: edges[p].add(fqn[q])
# Tarjan on excluded nodes only (included ones already compile)
nodes=[p for p in files if p in ex]
idx={};low={};st=[];on=set();sccs=[];c=[0]
def sc(v):
    idx[v]=low[v]=c[0];c[0]+=1;st.append(v);on.add(v)
    for w in edges[v]:
        if w not in ex: continue
        if w not in idx: sc(w);low[v]=min(low[v],low[w])
        elif w in on: low[v]=min(low[v],idx[w])
    if low[v]==idx[v]:
        comp=[]
        while True:
            w=st.pop();on.discard(w);comp.append(w)
            if w==v: break
        sccs.append(comp)
for v in nodes:
    if v not in idx: sc(v)
sccs.sort(key=len,reverse=True)
print('sizes',[len(s) for s in sccs[:10]])
big=set(sccs[0]); todo=list(big)
while todo:  # with every excluded file that the cycle needs
    for w in edges[todo.pop()]:
        if w in ex and w not in big: big.add(w); todo.append(w)
open(sys.argv[1] if len(sys.argv)>1 else '/tmp/cycle.txt','w').write('\n'.join('src/main/java/'+p for p in sorted(big))+'\n')
