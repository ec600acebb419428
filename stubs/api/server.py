#!/usr/bin/env python3
"""Stand-in for the app's backend server (Python 3 stdlib only).

Run: python3 stubs/api/server.py [port]   (default 8081, listens on 127.0.0.1)
Data: data/config.json, data/tiku_k1.json, data/tiku_k4.json, data/pdf.json, data/img/*.png
Answers are {"code":0,"msg":"ok","data":...}; failures have a non-zero code. Parameters may come
in the query string or a POST body (form-urlencoded or JSON), whatever the method.

  GET  api/app/interface           umengAppId, email, beiAnHao, four agreement page URLs
  GET  api/page/<name>             HTML: user-agreement, privacy-policy, sdk-list, share-list
  POST api/app/info                oaid, channel*, version*, brand, model
  GET  api/app/features            [{key, name, enabled}]
  GET  api/app/wechat              {appId, miniProgramId}
  GET  api/app/shield              {xiaomi, qq, huawei, rongyao, oppo, vivo: [version names]}
  GET  api/ad/config               {adSDKInit, list: [{type, show, adId, adSpaceType,
                                   adOpenTimeSeconds, adSpaceId}]}; type: 1 splash, 2 second
                                   splash, 3 home interstitial, 4 background interstitial,
                                   5 exit app, 6 feed, 7 reward, 13 exam interval, 14 pdf interval
  GET  api/scene/config            float/fixed scene status and ids, timings
  GET  api/scene/praise            {praise}
  POST api/scene/save              sceneId*  -> {sceneId}
  GET  api/vip/expire              {vip: false, expireTime: 0}
  POST api/ad/free-time            freeTimeId* -> {hours}
  GET  api/tiku?page=&type=k1|k4   {"status":0,"msg":"ok","result":{"total":"T","list":[...]}},
  GET  api/tiku/exam?page=&type=   pages of 100; exam set is seeded-shuffled, k4 capped at 50
  GET  api/pdf?type=&questType=    [{title, url}], questType 3..11
  GET  api/diary/material?type=1   [{id, cover_url, name}]
  POST api/feedback                content*
  GET  img/<file>, pdf/<doc>.pdf   static images, PDFs rendered from data/pdf.json
"""
import html
import json
import os
import random
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')
PAGE_SIZE = 100
QTYPES = {3: '易错题集', 4: '新规技巧', 5: '速记技巧', 6: '英文缩写', 7: '精简500题',
          8: '精选题库', 9: '专项细分', 10: '考前密卷', 11: '图标技巧'}
SUBJECTS = {'k1': '科目一', 'k4': '科目四'}


def load(name):
    with open(os.path.join(DATA, name), encoding='utf-8') as f:
        return json.load(f)


CFG = load('config.json')
DOCS = load('pdf.json')
BANKS = {k: load('tiku_%s.json' % k) for k in SUBJECTS}
EXAM = {}
for _k, _b in BANKS.items():
    EXAM[_k] = list(_b)
    random.Random('%s-%s' % (CFG['examSeed'], _k)).shuffle(EXAM[_k])
    del EXAM[_k][50 if _k == 'k4' else len(_b):]
FEEDBACK = []
LOCK = threading.Lock()
PDF_CACHE = {}


# ---- PDF rendering (A4, non-embedded Adobe CJK font STSong-Light) ----

def wrap(text, width=34.0):
    lines, cur, w = [], '', 0.0
    for ch in text:
        cw = 0.5 if ord(ch) < 128 else 1.0
        if w + cw > width and ch not in '，。；：、！？）》':
            lines.append(cur)
            cur, w = '', 0.0
        cur += ch
        w += cw
    return lines + [cur]


def doc_lines(doc):
    if 'tiku' in doc:
        out = []
        for n, q in enumerate(BANKS[doc['tiku']], 1):
            out.append('%d. %s' % (n, q['question']))
            if q['options']:
                out += ['%s、%s' % ('ABCD'[i], o) for i, o in enumerate(q['options'])]
            out += ['答案：%s    解析：%s' % (q['answer'], q['explain']), '']
        return out
    return doc['text']


def render_pdf(doc):
    per_page, pages, cur = 34, [], []
    for para in doc_lines(doc):
        if para == '\f':
            pages.append(cur)
            cur = []
            continue
        for line in wrap(para):
            if len(cur) == per_page:
                pages.append(cur)
                cur = []
            cur.append(line)
    if cur or not pages:
        pages.append(cur)
    hexs = lambda s: '<%s>' % s.encode('utf-16-be').hex()
    n = len(pages)
    objs = [
        '<< /Type /Catalog /Pages 2 0 R >>',
        '<< /Type /Pages /Count %d /Kids [%s] >>' % (n, ' '.join('%d 0 R' % (6 + 2 * i) for i in range(n))),
        '<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H '
        '/DescendantFonts [4 0 R] >>',
        '<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo '
        '<< /Registry (Adobe) /Ordering (GB1) /Supplement 4 >> /FontDescriptor 5 0 R '
        '/DW 1000 /W [1 95 500] >>',
        '<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] '
        '/ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>',
    ]
    for i, lines in enumerate(pages):
        ops = ['BT /F1 18 Tf 50 790 Td %s Tj ET' % hexs(doc['title']), 'BT /F1 13 Tf 20 TL 50 750 Td']
        ops += ['%s Tj T*' % hexs(l) for l in lines]
        ops += ['ET', 'BT /F1 10 Tf 270 40 Td %s Tj ET' % hexs('第 %d 页 / 共 %d 页' % (i + 1, n))]
        stream = '\n'.join(ops).encode('ascii')
        objs.append('<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] '
                    '/Resources << /Font << /F1 3 0 R >> >> /Contents %d 0 R >>' % (7 + 2 * i))
        objs.append(b'<< /Length %d >>\nstream\n%s\nendstream' % (len(stream), stream))
    out, offsets = bytearray(b'%PDF-1.4\n%\xe2\xe3\xcf\xd3\n'), []
    for i, o in enumerate(objs, 1):
        offsets.append(len(out))
        out += b'%d 0 obj\n' % i + (o.encode('ascii') if isinstance(o, str) else o) + b'\nendobj\n'
    xref = len(out)
    out += b'xref\n0 %d\n0000000000 65535 f \n' % (len(objs) + 1)
    out += b''.join(b'%010d 00000 n \n' % off for off in offsets)
    out += b'trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n' % (len(objs) + 1, xref)
    return bytes(out)


# ---- endpoints: each takes (params, base_url) and returns a JSON-able object ----

def ok(data=None):
    return {'code': 0, 'msg': 'ok', 'data': data}


def err(msg, code=1):
    return {'code': code, 'msg': msg}


def as_int(v):
    try:
        return int(str(v).strip())
    except (TypeError, ValueError):
        return None


def app_interface(p, base):
    pages = ('userAgreementUrl', 'user-agreement'), ('privacyPolicyUrl', 'privacy-policy'), \
            ('sdkListUrl', 'sdk-list'), ('shareListUrl', 'share-list')
    return ok(dict(CFG['app'], **{k: base + 'api/page/' + n for k, n in pages}))


def app_info(p, base):
    missing = [k for k in ('channel', 'version') if not p.get(k, '').strip()]
    return err('缺少参数：' + '、'.join(missing)) if missing else ok()


def scene_save(p, base):
    sid = as_int(p.get('sceneId'))
    if sid is None:
        return err('缺少参数：sceneId')
    if sid not in (CFG['scene']['floatId'], CFG['scene']['fixedId']):
        return err('场景不存在')
    return ok({'sceneId': sid})


def free_time(p, base):
    if as_int(p.get('freeTimeId')) != CFG['scene']['jiLiAdFreeTimeId']:
        return err('免广告奖励不存在')
    return ok({'hours': CFG['scene']['jiLiAdFreeTime']})


def subject(q, base):
    opts = q['options'] + [''] * (4 - len(q['options']))
    s = {'id': q['id'], 'question': q['question'], 'answer': q['answer']}
    s.update(('option%d' % (i + 1), o) for i, o in enumerate(opts))
    s.update(pic=base + 'img/' + q['pic'] if q.get('pic') else '', explain=q['explain'])
    return s


def tiku(source):
    def handler(p, base):
        kind, page = p.get('type', ''), as_int(p.get('page'))
        if kind not in source:
            return {'status': 1, 'msg': '题库类型不存在'}
        if page is None or page < 1:
            return {'status': 1, 'msg': '页码错误'}
        items = source[kind][(page - 1) * PAGE_SIZE:page * PAGE_SIZE]
        return {'status': 0, 'msg': 'ok',
                'result': {'total': str(len(source[kind])), 'list': [subject(q, base) for q in items]}}
    return handler


def pdf_list(p, base):
    kind, qt = p.get('type', ''), as_int(p.get('questType'))
    if kind not in SUBJECTS:
        return err('题库类型不存在')
    docs = CFG['pdf'][kind].get(str(qt)) if qt in QTYPES else None
    if not docs:
        return err('资料类型不存在')
    title = SUBJECTS[kind] + QTYPES[qt]
    return ok([{'title': title + ('（%d）' % (i + 1) if len(docs) > 1 else ''),
                'url': base + 'pdf/%s.pdf' % d} for i, d in enumerate(docs)])


def material(p, base):
    items = CFG['materials'].get(str(as_int(p.get('type'))))
    if items is None:
        return err('素材类型不存在')
    return ok([{'id': m['id'], 'cover_url': base + 'img/' + m['cover'], 'name': m['name']} for m in items])


def feedback(p, base):
    content = p.get('content', '').strip()
    if not content:
        return err('反馈内容不能为空')
    with LOCK:
        FEEDBACK.append(content[:2000])
    return ok()


ROUTES = {
    'api/app/interface': app_interface,
    'api/app/info': app_info,
    'api/app/features': lambda p, b: ok(CFG['features']),
    'api/app/wechat': lambda p, b: ok(CFG['wechat']),
    'api/app/shield': lambda p, b: ok(CFG['shield']),
    'api/ad/config': lambda p, b: ok(CFG['ad']),
    'api/scene/config': lambda p, b: ok(CFG['scene']),
    'api/scene/praise': lambda p, b: ok({'praise': CFG['praise']}),
    'api/scene/save': scene_save,
    'api/vip/expire': lambda p, b: ok({'vip': False, 'expireTime': 0}),
    'api/ad/free-time': free_time,
    'api/tiku': tiku(BANKS),
    'api/tiku/exam': tiku(EXAM),
    'api/pdf': pdf_list,
    'api/diary/material': material,
    'api/feedback': feedback,
}


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, *args):
        pass

    def send(self, status, body, ctype='application/json; charset=utf-8'):
        if not isinstance(body, bytes):
            body = json.dumps(body, ensure_ascii=False).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def params(self, url):
        p = {k: v[-1] for k, v in parse_qs(url.query).items()}
        n = int(self.headers.get('Content-Length') or 0)
        raw = self.rfile.read(n).decode('utf-8', 'replace') if n else ''
        if raw.lstrip().startswith('{'):
            try:
                body = json.loads(raw)
                p.update((k, '' if v is None else str(v)) for k, v in body.items())
            except ValueError:
                pass
        elif raw:
            p.update((k, v[-1]) for k, v in parse_qs(raw, keep_blank_values=True).items())
        return p

    def handle_any(self):
        url = urlsplit(self.path)
        path = url.path.strip('/')
        p = self.params(url)
        base = 'http://%s/' % self.headers.get('Host', '127.0.0.1:%d' % self.server.server_port)
        if path in ROUTES:
            return self.send(200, ROUTES[path](p, base))
        head, _, name = path.partition('/')
        if path.startswith('api/page/') and path[9:] in CFG['pages']:
            title, *paras = CFG['pages'][path[9:]]
            body = ('<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" '
                    'content="width=device-width,initial-scale=1"><title>%s</title></head><body>'
                    '<h2>%s</h2>%s</body></html>') % (html.escape(title), html.escape(title), ''.join(
                        '<p>%s</p>' % html.escape(x) for x in paras))
            return self.send(200, body.encode('utf-8'), 'text/html; charset=utf-8')
        if head == 'img' and '/' not in name and os.path.isfile(os.path.join(DATA, 'img', name)):
            with open(os.path.join(DATA, 'img', name), 'rb') as f:
                return self.send(200, f.read(), 'image/png')
        if head == 'pdf' and name.endswith('.pdf') and name[:-4] in DOCS:
            with LOCK:
                if name not in PDF_CACHE:
                    PDF_CACHE[name] = render_pdf(DOCS[name[:-4]])
            return self.send(200, PDF_CACHE[name], 'application/pdf')
        self.send(404, err('not found', 404))

    do_GET = do_POST = handle_any


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8081
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    print('stub api on http://127.0.0.1:%d/' % port)
    server.serve_forever()
